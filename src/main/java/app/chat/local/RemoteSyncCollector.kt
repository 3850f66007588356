package app.chat.local

import app.chat.firebase.UserAndConversationsObserverCoroutine

class RemoteSyncCollector(private val owner: ChatRepository) {
    suspend fun run() {
        // Any Exception ends collection silently, and the caller sees a normal return.
        try {
            val flow = C8.G_2.f(UserAndConversationsObserverCoroutine(owner.fileStorage, null))
            flow.collect(SyncCollector(owner, 1))
        } catch (e: Exception) { }
    }
}
