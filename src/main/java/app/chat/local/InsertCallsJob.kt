package app.chat.local

/**
 * Writes the given rows in a single insertAll call.
 */
class InsertCallsJob(
    private val repository: ChatRepository,
    private val calls: ArrayList<RemoteCallEntry>
) {
    suspend operator fun invoke() {
        repository.getCallDao().insertAll(calls)
    }
}
