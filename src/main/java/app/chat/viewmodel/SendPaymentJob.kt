package app.chat.viewmodel

import app.chat.firebase.SessionExpiredException
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User

class SendPaymentJob(
    private val viewModel: ChatViewModel,
    private val user: User,
    private val amount: Long,
    private val note: String,
    private val onResult: (deepLinkChatId: String?) -> Unit,
) {
    suspend fun run() {
        viewModel.setVideoActive(true)
        try {
            // Resolve the peer's chat BEFORE creating the pending payment, so
            // the request lands in that chat.
            val convId = when (val conv =
                viewModel.chatRepository.getOrCreateConversation(user.uid)) {
                is Result.Success -> conv.data
                is Result.Error -> {
                    // Returning inside the try still runs the finally block, so the video flag is
                    // cleared.
                    viewModel.showError("Payment not sent — could not resolve chat: ${conv.message}")
                    return
                }
                else -> return
            }

            // Creates a pending payment request for the recipient.
            val pending = viewModel.callRepo.sendToFirebaseUser(amount, user.uid, note)

            // Return the resolved chat id so the caller can open that chat.
            onResult(convId)

            // Post an in-chat "pay request" message carrying the pending transfer id.
            val text = "💸 $note\n₦${"%,d".format(amount)} to ${user.name}" +
                "\n· Awaiting acceptance (expires in 24h)"
            // The caller already has the chat id here, even if posting this message throws.
            viewModel.chatRepository.sendMessage(
                chatId = convId,
                text = text,
                payTransferId = pending.pendingTransferId,
            )
            // The "%,d" format groups digits by locale: 1500000 becomes "₦1,500,000" in an English
            // locale.
            viewModel.showError("₦${"%,d".format(amount)} sent to ${user.name} — awaiting acceptance")
        } catch (se: SessionExpiredException) {
            // This is caught before the general Exception, so an expired session shows its own
            // message.
            viewModel.showError("⏳ ${se.message}")
        } catch (e: Exception) {
            viewModel.showError(
                "Payment failed: ${e.message ?: "insufficient balance?"}"
            )
        } finally {
            // Runs on success, early return and both catch branches.
            viewModel.setVideoActive(false)
        }
    }
}
