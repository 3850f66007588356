/*
 * Unsends a message by marking its Firestore document deleted and blanking its content fields. It
 * then removes the message from the local chat session and shows the outcome.
 */
package app.chat.viewmodel

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class UnsendMessage(
    private val messageId: String,
    private val senderUid: String,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        try {
            // The path uses activeConversationId as read at this moment. A Firestore update fails
            // if the message document does not exist.
            FirebaseFirestore.getInstance()
                .collection("conversations")
                .document(viewModel.activeConversationId)
                .collection("messages")
                .document(messageId)
                .update(
                    "deleted", true,
                    "deletedByUid", senderUid,
                    "text", "", "imageUrl", "", "voiceUrl", "",
                    "fileUrl", "", "videoUrl", "",
                )
                .await()
            // A failed local cleanup does not stop the confirmation
            try { viewModel.openChatSession()?.removeConversationMessages(messageId) } catch (_: Exception) {}
            viewModel.showError("Message unsent")
        } catch (e: Exception) {
            // A failed remote update lands here, so the local session is left unchanged.
            viewModel.showError("Couldn't unsend: ${e.message}")
        }
    }
}
