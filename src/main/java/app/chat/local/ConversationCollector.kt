package app.chat.local

import app.chat.flow.MessageCollector
import kotlinx.coroutines.CoroutineScope

class ConversationCollector(
    private val repo: ChatRepository,
    private val conversationId: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            val peerUid = repo.findPeerUid(conversationId)
            // The peer lookup runs once before collecting; a failure there or during collection
            // ends this call without rethrowing.
            repo.firestore.observeClearedAt(conversationId).collect(
                MessageCollector(peerUid, repo, conversationId, 5)
            )
        } catch (e: Exception) {
            // Failures while collecting are ignored.
        }
    }
}
