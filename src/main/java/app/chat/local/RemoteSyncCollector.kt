package app.chat.local

class RemoteSyncCollector(private val owner: ChatRepository) {
    suspend fun run() {
        // Any Exception ends collection silently, and the caller sees a normal return.
        try {
            val flow = owner.fileStorage.observeConversations()
            flow.collect(SyncCollector(owner, 1))
        } catch (e: Exception) { }
    }
}
