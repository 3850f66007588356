package app.chat.viewmodel

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import kotlinx.coroutines.tasks.await

/**
 * @param reelId id of the broadcast being shared.
 * @param conversationId the conversation to drop the share message into.
 * @param senderId id stamped as the message sender.
 * @param viewModel source of the chat session that receives the message.
 */
internal class ShareReelAction(
    private val reelId: String,
    private val conversationId: String,
    private val senderId: String,
    private val viewModel: ChatViewModel
) {
    /**
     * Steps run in order. A failed count update ends the call before any message is posted, and a
     * failed message write ends it before the chat session sees it.
     */
    suspend operator fun invoke() {
        // Increment the share count on the broadcast document.
        try {
            FirebaseFirestore.getInstance()
                .collection("live_reels")
                .document(reelId)
                .update("shareCount", FieldValue.increment(1L))
                .await()
        } catch (e: Exception) {
            return
        }

        // Post a message into the conversation.
        val msg: Message
        try {
            val db = FirebaseFirestore.getInstance()
            // document() with no path only generates a fresh id locally. The same id is used for
            // msg.id and for the write below, so both match.
            val msgId  = db.collection("conversations")
                .document(conversationId)
                .collection("messages")
                .document()
                .id

            msg = Message(
                id      = msgId,
                senderId = senderId,
                text    = "🔴 Check out this live broadcast! live/$reelId",
                type    = MessageType.TEXT,
                timestamp = Timestamp.now()
            )
            db.collection("conversations")
                .document(conversationId)
                .collection("messages")
                .document(msgId)
                .set(msg.toMap())
                .await()
        } catch (e: Exception) {
            return
        }

        // The message is already stored at this point, so a missing session or a failure here is
        // ignored.
        try {
            // Hand the message to the chat session, if one is open.
            val shell = viewModel.openChatSession() ?: return
            shell.saveMessage(msg, conversationId)
        } catch (e: Exception) {
        }
    }
}
