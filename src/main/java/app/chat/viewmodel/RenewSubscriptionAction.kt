/*
 * Posts a subscription renewal on the Default dispatcher, then either stores the returned
 * subscription and shows the charged amount, or shows the API error; afterwards it clears syncing
 * and reports the outcome to the optional callback.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiHelpers
import app.api.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenewSubscriptionAction(
    private val viewModel: ChatViewModel,
    private val confirmationId: String,
    private val onComplete: ((Boolean, String?) -> Unit)?,
) {
    suspend operator fun invoke() {
        // Success counts once the new subscription is stored, even if the notice fails afterwards.
        var success = false
        var message: String? = null
        try {
            when (val result = withContext(Dispatchers.Default) { ApiHelpers.postSubscriptionRenew(confirmationId) }) {
                is ApiSuccess -> {
                    viewModel.healthSubscription.value = viewModel.toFeatureSubscription(result.data)
                    success = true
                    // Kobo are divided by 100 with integer division, so 250050 kobo shows as
                    // "₦2,500" with locale grouping.
                    viewModel.showError(String.format("✅ Subscription renewed — ₦%,d charged", result.data.priceKobo / 100L))
                }
                is ApiError   -> {
                    // A blank API message falls back to the generic text, which is then also
                    // passed to onComplete.
                    val msg = if (result.message.isBlank()) "Couldn't renew subscription" else result.message
                    message = msg
                    viewModel.showError(msg)
                }
            }
        } finally {
            viewModel.setSyncing(false)
            // Gets (true, null) on success, (false, message) on ApiError, and (false, null) if the
            // request throws, before that exception propagates.
            onComplete?.invoke(success, message)
        }
    }
}
