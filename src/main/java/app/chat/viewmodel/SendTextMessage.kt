/*
 * Writes a text message to Firestore under conversations/{conversationId}/messages, then saves the
 * same message locally if a chat session is open. If the remote write fails, a message is sent and
 * nothing is saved locally.
 */
package app.chat.viewmodel

import app.chat.local.ChatRepository
import app.chat.ui2.MiscHelpers
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import com.drarito.chat.data.model.User
import kotlinx.coroutines.tasks.await

internal class SendTextMessage(private var viewModel: ChatViewModel, private var conversationId: String, private var text: String, private var rawText: String, private var recipients: ArrayList<String>) {
    suspend operator fun invoke() {
        val message = try {
            // document() only generates an id here; no data is written yet, and the same id is
            // reused for the set and the local copy.
            val messageId = FirebaseFirestore.getInstance().collection("conversations").document(conversationId)
                .collection("messages").document().id
            // The trimmed rawText goes in the third field, while text is stored unchanged.
            val trimmedText = rawText.trim()
            val type = MessageType.TEXT
            val timestamp = Timestamp.now()
            val user: User? = viewModel.getSignedInUser()
            // With no signed-in user or no name, the fallback sender name is used.
            val name = user?.name ?: "Novachat User"

            val newMessage = Message(
                messageId,
                text,
                trimmedText,
                type,
                timestamp,
                senderName = name
            )
            // await suspends until Firestore accepts or rejects the write; a rejection lands in
            // the catch below.
            FirebaseFirestore.getInstance().collection("conversations").document(conversationId).collection("messages").document(messageId).set(newMessage.toMap()).await()
            newMessage
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Couldn't send: ", e.message, viewModel)
            return
        }
        // Local persistence failures are ignored; the message is already sent.
        try {
            val openChatSession: ChatRepository? = viewModel.openChatSession()
            // Without an open session the message exists only in Firestore.
            if (openChatSession != null) {
                openChatSession.saveMessage(message, conversationId)
            }
        } catch (e: Exception) {
        }
    }
}
