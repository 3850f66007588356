/*
 * Uploads a video to Firebase Storage, writes a VIDEO_MESSAGE document carrying its download URL
 * into the conversation's messages, saves it locally, then updates the conversation's last-message
 * fields. The Storage and Firestore steps are awaited in order, and a failure in any of them skips
 * the rest and is reported via MiscHelpers.sendMessage.
 */
package app.chat.viewmodel

import android.net.Uri
import kotlinx.coroutines.tasks.await
import app.chat.ui2.MiscHelpers
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType

/**
 * Uploads the video to Firebase Storage and sends it as a VIDEO_MESSAGE.
 */
internal class UploadVideoMessageWork(
    private val videoUri: Uri,
    private val senderId: String,
    private val conversationId: String,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        try {
            val ref = com.google.firebase.storage.FirebaseStorage.getInstance()
                .reference.child("video_messages/${System.currentTimeMillis()}_${senderId}.mp4")
            ref.putFile(videoUri).await()
            val gcsUrl = ref.downloadUrl.await().toString()
            // document() only creates a fresh id locally; the same id is then used for the write,
            // so the message's id field matches its document.
            val msgId = FirebaseFirestore.getInstance()
                .collection("conversations").document(conversationId)
                .collection("messages").document().id
            val message = Message(id = msgId, senderId = senderId, type = MessageType.VIDEO_MESSAGE,
                videoUrl = gcsUrl, timestamp = Timestamp.now())
            FirebaseFirestore.getInstance()
                .collection("conversations").document(conversationId)
                .collection("messages").document(msgId).set(message.toMap()).await()
            // Local save is best effort
            try { viewModel.openChatSession()?.saveMessage(message, conversationId) } catch (_: Exception) {}
            FirebaseFirestore.getInstance()
                .collection("conversations").document(conversationId).update(
                    "lastMessage", "📹 Video message", "lastMessageTime", Timestamp.now(), "lastMessageSenderId", senderId
                ).await()
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Video send failed: ", e.message, viewModel)
        }
    }
}
