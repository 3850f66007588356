/*
 * Sends amount to recipient through callRepo.sendToUser, then confirms with showError and a chat
 * message. setVideoActive is true for the duration and reset in finally.
 */
package app.chat.viewmodel

internal suspend fun sendPaymentCoroutine(
    amount: Long,
    recipient: String,
    pendingId: String,
    viewModel: ChatViewModel,
) {
    viewModel.setVideoActive(true)
    try {
        try {
            viewModel.activeConversationId
            viewModel.callRepo.sendToUser(amount, recipient, "Payment request")
            // %,d groups digits with the default locale, e.g. 1500000 prints as 1,500,000.
            viewModel.showError("✅ Sent NGN %,d".format(amount))
            viewModel.sendMessage(
                "✅ Payment Accepted\n₦%,d sent — Thank you! 🙏\nBalance updated in your Glimmer wallet.".format(amount),
            )
        } catch (e: Exception) {
            // On failure pendingId is taken out of handledPayments; a null message falls back to
            // the balance hint.
            viewModel.handledPayments.remove(pendingId)
            viewModel.showError("Payment failed: ${e.message ?: "insufficient balance?"}")
        }
    } finally {
        viewModel.setVideoActive(false)
    }
}
