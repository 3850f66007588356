/*
 * Queues a message notification by adding a document to the Firestore notifications collection,
 * with sender details from resolveSenderInfo and the recipients minus the current user. It waits
 * for the write. Any failure, including one while resolving the sender, is swallowed, so callers
 * get no signal.
 */
package app.chat.firebase

import com.google.firebase.Timestamp
import kotlinx.coroutines.tasks.await

class SendMessageNotificationCoroutine(
        private val repository: ChatRepository,
    private val messageText: String,
    private val conversationId: String,
    private val recipientIds: List<String>
) {
    suspend operator fun invoke() {
        try {
            val senderInfo = repository.resolveSenderInfo()
            repository.firestore.collection("notifications").add(mapOf(
                "type" to "message",
                "senderUid" to repository.getCurrentUserId(),
                "senderName" to senderInfo.first,
                "senderEmoji" to senderInfo.second,
                "messageText" to messageText,
                "conversationId" to conversationId,
                "recipients" to recipientIds.filter { it != repository.getCurrentUserId() },
                "timestamp" to Timestamp.now(),
                "processed" to false
            )).await()
        } catch (_: Exception) { /* silent */ }
    }
}
