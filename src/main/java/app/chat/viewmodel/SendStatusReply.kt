/*
 * Sends body as a TEXT reply straight to conversationId, with no conversation lookup, and reports
 * the result through showError. Unlike SendReply it has no catch, so exceptions from sendReply
 * reach the caller.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

class SendStatusReply(
    private val viewModel: ChatViewModel,
    private val conversationId: String,
    private val receiverId: String,
    private val senderId: String,
    private val senderName: String,
    private val body: String,
) {
    suspend operator fun invoke() {
        val statusPreview = "📸 ${senderName}'s Status"
        val r = viewModel.sendReply(conversationId, receiverId, senderId, statusPreview, body, "TEXT", 0L)
        when (r) {
            is Result.Success -> viewModel.showError("Reply sent")
            is Result.Error -> viewModel.showError("Couldn't send reply: ${r.message}")
            Result.Loading -> {}
        }
    }
}
