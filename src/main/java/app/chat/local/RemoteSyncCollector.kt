/*
 * Collects fileStorage.observeConversations into a SyncCollector built with the owner and 1, so
 * run suspends for as long as that flow keeps emitting.
 */
package app.chat.local

import kotlin.coroutines.cancellation.CancellationException

class RemoteSyncCollector(private val owner: ChatRepository) {
    suspend fun run() {
        // Any Exception but cancellation ends collection silently.
        try {
            val flow = owner.fileStorage.observeConversations()
            flow.collect(SyncCollector(owner, 1))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) { }
    }
}
