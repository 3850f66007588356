/*
 * Retries the ads feature charge through the call repository and tells the user whether it was
 * renewed, still failed or threw an error.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

class RetrySubscriptionAction(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        viewModel.featureChargeStatus["ads"] = true
        try {
            val ok = viewModel.callRepo.retryFeatureCharge("ads")
            viewModel.showError(if (ok) "✅ Subscription renewed!" else "Still couldn't charge — check your wallet balance")
        } catch (e: Exception) {
            MiscHelpers.sendMessage(
                prefix = "Couldn't retry: ",
                message = e.message,
                viewModel = viewModel
            )
        }
        // Reached after both outcomes because exceptions are caught above, so the in-progress flag
        // is always cleared.
        viewModel.featureChargeStatus["ads"] = false
    }
}
