/*
 * Writes one message notification document for a conversation to the notifications collection,
 * listing every recipient except the current user. The text is a fixed placeholder, not the
 * message itself. The write is awaited, and any failure, including the sender lookup, is
 * swallowed.
 */
package app.chat.firebase

import kotlinx.coroutines.tasks.await
import com.google.firebase.Timestamp

class SendNotificationJob(
    private val repository: ChatRepository,
    private val conversationId: String,
    private val recipientIds: List<String>
) {
    suspend fun send() {
        // Notifications are best-effort: a failure must not propagate to the caller.
        try {
        val (senderName, senderEmoji) = repository.getSenderInfo()
        val ref = repository.firestore.collection("notifications")

        // For example, recipients [a, b] with current user a give [b]. If all are filtered out,
        // the document is still written with an empty list.
        val others = recipientIds.filter { it != repository.getCurrentUserId() }
        ref.add(
            mapOf(
                "type" to "message",
                "senderUid" to repository.getCurrentUserId(),
                "senderName" to senderName,
                "senderEmoji" to senderEmoji,
                "messageText" to "🔒 Encrypted message",
                "conversationId" to conversationId,
                "recipients" to others,
                "timestamp" to Timestamp.now(),
                "processed" to false
            )
        ).await()
        } catch (e: Exception) {
            // non-critical; ignored
        }
    }
}
