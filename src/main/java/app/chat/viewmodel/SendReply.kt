/*
 * Resolves a conversation id with getOrCreateConversation, then sends body as a TEXT reply
 * labelled with the sender's status preview. Success and failure are both reported as messages
 * through showError, and thrown exceptions are caught and reported the same way.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

class SendReply(
    private val viewModel: ChatViewModel,
    private val conversationId: String,
    private val receiverId: String,
    private val senderId: String,
    private val senderName: String,
    private val body: String,
) {
    suspend operator fun invoke() {
        try {
            val cid = viewModel.chatRepository.getOrCreateConversation(conversationId)
            // A Loading result from getOrCreateConversation matches neither branch, so nothing is
            // sent or shown.
            if (cid is Result.Success<*>) {
                val statusPreview = "📸 $senderName's Status"
                // If data is not a String, the cast throws and the outer catch reports it.
                val r = viewModel.sendReply(
                    cid.data as String,
                    receiverId,
                    senderId,
                    statusPreview,
                    body,
                    "TEXT",
                    0L,
                )
                when (r) {
                    is Result.Success -> viewModel.showError("Reply sent")
                    is Result.Error -> viewModel.showError("Couldn't send reply: ${r.message}")
                    Result.Loading -> {}
                }
            } else if (cid is Result.Error) {
                viewModel.showError("Couldn't send reply: ${cid.message}")
            }
        } catch (e: Exception) {
            viewModel.showError("Couldn't send reply: ${e.message}")
        }
    }
}
