package app.chat.local

import kotlin.coroutines.cancellation.CancellationException

class UserSyncJob(private val repository: ChatRepository) {

    suspend operator fun invoke() {
        try {
            // The sync lasts until the users flow ends. Any exception except cancellation stops it silently.
            repository.fileStorage.observeOtherUsers().collect(
                SyncCollector(repository, 0)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Sync failures are ignored.
        }
    }
}
