/*
 * Like InsertCallsJob, it passes the given call-log rows unchanged to callDao.insertAll.
 */
package app.chat.local

class InsertCallsRetryJob(
    private val repository: ChatRepository,
    private val calls: ArrayList<LocalCallLogEntity>
) {
    suspend operator fun invoke() {
        repository.callDao.insertAll(calls)
    }
}
