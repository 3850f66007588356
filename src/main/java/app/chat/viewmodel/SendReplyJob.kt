/*
 * Sends a text reply into the conversation looked up or created for parentId: the message goes to
 * Firestore first, then to the open chat session's local store. Both success and failure are
 * reported through showError.
 */
package app.chat.viewmodel

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import com.drarito.chat.data.model.Result
import kotlinx.coroutines.tasks.await

class SendReplyJob(
    private val parentId: String,
    private val senderId: String,
    private val receiverId: String,
    private val text: String,
    private val viewModel: ChatViewModel
)
{
    suspend operator fun invoke()
    {
        try
        {
            // A non-Success result and any thrown exception end in the same connection message.
            when(val result = viewModel.chatRepository.getOrCreateConversation(parentId))
            {
                is Result.Success ->
                {
                    val channelId = result.data
                    // Creating an unsaved document reference yields a fresh id locally, so the
                    // Message can carry the same id it is stored under.
                    val messageId = FirebaseFirestore.getInstance().collection("conversations")
                        .document(channelId).collection("messages").document().id
                    val reply = Message(
                        id = messageId, senderId = senderId, receiverId = receiverId, text = text,
                        type = MessageType.TEXT,
                        serverTimestamp = Timestamp.now(),
                        senderName = viewModel.currentUser?.name ?: "drariTo User"
                    )
                    // Awaited so the local save and confirmation follow only an accepted write; a
                    // failure jumps to the outer catch.
                    FirebaseFirestore.getInstance().collection("conversations")
                        .document(channelId).collection("messages")
                        .document(messageId).set(reply.toMap()).await()
                    // A failed local save does not fail the reply.
                    try
                    {
                        // Skipped when no chat session is open.
                        viewModel.openChatSession?.saveMessage(reply, channelId)
                    }
                    catch (_: Exception) { }
                    viewModel.showError("Reply sent")
                }
                else -> viewModel.showError("Couldn't send reply — check your connection")
            }
        }
        catch (_: Exception)
        {
            viewModel.showError("Couldn't send reply — check your connection")
        }
    }
}
