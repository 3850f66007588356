/*
 * Sends a wallet payment to a user and posts a receipt message into their conversation, resolving
 * the chat id first. setVideoActive is on for the whole attempt and off in finally, and every
 * outcome ends in a showError call.
 */
package app.chat.viewmodel

import app.chat.firebase.PaymentPendingException
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User

class PaymentSender(
    private val viewModel: ChatViewModel,
    private val recipient: User,
    private val amount: Long,
    private val onSent: (String) -> Unit
) {
    suspend fun run() {
        viewModel.setVideoActive(true)
        try {
            val uid = recipient.uid
            val chatIdResult = viewModel.chatRepository.getOrCreateConversation(uid)
            if (chatIdResult is Result.Success) {
                val chatId = chatIdResult.data
                // The transfer runs before onSent and the receipt message, so if it throws,
                // neither happens and the catch blocks report the failure.
                viewModel.callRepo.sendToUser(amount, uid, "drariTo Pay")
                onSent(chatId)
                val sb = StringBuilder("💸 drariTo Pay\n₦")
                // For an amount of 1500000 this gives 1,500,000 in a locale that groups digits
                // with commas.
                sb.append(String.format("%,d", amount))
                sb.append(" to ")
                sb.append(recipient.name)
                sb.append("\n· Paid instantly ✓")
                viewModel.chatRepository.sendMessage(chatId, sb.toString(), false, 0L)
                viewModel.showError(
                    "✅ NGN " + String.format("%,d", amount) + " paid to " + recipient.name + " — landed in their wallet instantly"
                )
            } else if (chatIdResult is Result.Error) {
                viewModel.showError("Payment not sent — could not resolve chat: " + chatIdResult.message)
            }
        } catch (e: PaymentPendingException) {
            // A pending transfer is caught before the general handler, so its own message is
            // shown.
            viewModel.showError("⏳ " + e.message)
        } catch (e: Exception) {
            viewModel.showError("Payment failed: " + (e.message ?: "insufficient balance?"))
        } finally {
            viewModel.setVideoActive(false)
        }
    }
}
