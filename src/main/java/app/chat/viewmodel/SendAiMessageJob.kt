/*
 * Writes an assistant-authored text message into a conversation's messages subcollection in
 * Firestore, then updates the conversation's lastMessage fields. The message map carries a random
 * UUID id, the fixed sender id and isAiReply true.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID

suspend fun ChatViewModel.sendAiMessage(text: String, conversationId: String) {
    try {
        val aiId = "win_ai_assistant"
        val now = Timestamp.now()
        val msgId = UUID.randomUUID().toString()

        val aiMessage = hashMapOf(
            "id" to msgId,
            "senderId" to aiId,
            "text" to text,
            "type" to "TEXT",
            "timestamp" to now,
            "isAiReply" to true
        )

        // The add is awaited before the update, so if the add throws, lastMessage is never
        // changed. Any exception from either step is swallowed without reporting. lastMessageTime
        // takes a fresh Timestamp rather than reusing the message's.
        val db = FirebaseFirestore.getInstance()
        db.collection("conversations").document(conversationId)
            .collection("messages").add(aiMessage).await()
        // Update conversation lastMessage
        db.collection("conversations").document(conversationId)
            .update("lastMessage", text, "lastMessageTime", Timestamp.now())
            .await()
    } catch (_: Exception) {}
}
