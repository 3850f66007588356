/*
 * Reads the conversation's peer uid, then streams its messages from file storage into the
 * repository batch by batch; any exception ends collection silently.
 */
package app.chat.local

import kotlinx.coroutines.CoroutineScope

class ConversationCollector(
    private val repo: ChatRepository,
    private val conversationId: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            val peerUid = repo.findPeerUid(conversationId)
            repo.fileStorage.observeMessages(conversationId).collect { repo.saveRemoteMessages(peerUid, conversationId, it) }
        } catch (e: Exception) {
            // Failures while collecting are ignored.
        }
    }
}
