/*
 * Writes one text message into the conversation's messages subcollection, then stamps the
 * conversation with it as its last message. Both Firestore writes are awaited in order, so an
 * exception from either propagates out of run, and the conversation is updated only after the
 * message add succeeds.
 */
package app.chat.viewmodel

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import java.util.UUID

/**
 * Encapsulates a single send message operation.
 */
class SendChatMessageJob(
    private val repository: ChatViewModel,
    private val text: String,
    private val replyToId: String?,
    private val replyToSenderName: String?,
    private val replyToText: String?,
    private val replyToType: String,
    private val ttlSeconds: Long,
    private val conversationId: String
) {
    suspend fun run(): com.drarito.chat.data.model.Result<Unit> {
        val id = UUID.randomUUID().toString()
        val senderId = repository.currentUid
        val data = hashMapOf<String, Any?>(
            "id" to id,
            "senderId" to senderId,
            "text" to text,
            "type" to "TEXT",
            "timestamp" to Timestamp.now(),
            "delivered" to false,
            "read" to false,
            "replyToId" to replyToId,
            "replyToSenderName" to replyToSenderName,
            "replyToText" to replyToText,
            "replyToType" to replyToType
        )

        // A ttl of 60 gives expiresAt as now plus 60000 milliseconds; a zero or negative ttl adds
        // neither field.
        if (ttlSeconds > 0) {
            data["ttl"] = ttlSeconds
            val expiresAt = System.currentTimeMillis() + (ttlSeconds * 1000L)
            data["expiresAt"] = expiresAt
        }

        val db = FirebaseFirestore.getInstance()
        // add() picks its own document ID, separate from the UUID stored in the id field.
        db.collection("conversations")
            .document(conversationId)
            .collection("messages")
            .add(data)
            .await()

        // Update conversation's last message
        db.collection("conversations")
            .document(conversationId)
            .update(
                "lastMessage", text,
                "lastMessageTime", Timestamp.now()
            )
            .await()

        return com.drarito.chat.data.model.Result.Success(Unit)
    }
}
