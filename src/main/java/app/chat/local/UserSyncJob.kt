package app.chat.local

class UserSyncJob(private val repository: ChatRepository) {

    suspend operator fun invoke() {
        try {
            // The sync lasts until the users flow ends. Any exception stops it silently.
            repository.fileStorage.observeOtherUsers().collect(
                SyncCollector(repository, 0)
            )
        } catch (e: Exception) {
            // Sync failures are ignored.
        }
    }
}
