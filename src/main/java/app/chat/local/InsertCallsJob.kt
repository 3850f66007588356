/*
 * Writes a prepared list of call-log rows through callDao.insertAll in one call.
 */
package app.chat.local

class InsertCallsJob(
    private val repository: ChatRepository,
    private val calls: ArrayList<LocalCallLogEntity>
) {
    suspend operator fun invoke() {
        repository.callDao.insertAll(calls)
    }
}
