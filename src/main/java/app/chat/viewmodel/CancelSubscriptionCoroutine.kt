/*
 * Cancels a subscription by running the CancelSubscription block on Dispatchers.IO, then reports
 * the outcome through viewModel.showError and the boolean callback. On success it also calls
 * syncProfile. The syncing flag is cleared in every case, including when the call throws.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiSuccess
import app.api.CancelSubscription
import app.api.ApiResult2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelSubscriptionCoroutine(
    private val subscriptionId: String,
    private val viewModel: ChatViewModel,
    private val onResult: (Boolean) -> Unit
) {
    suspend fun run() {
        try {
            // The block is cast to a suspend lambda so withContext can run it off the main thread
            // and return its ApiResult2.
            val result = withContext(
                Dispatchers.IO,
                CancelSubscription(subscriptionId, null) as suspend CoroutineScope.() -> ApiResult2<Boolean>
            )

            when (result) {
                is ApiSuccess -> {
                    viewModel.showError("Subscription cancelled — access continues until the period ends")
                    viewModel.syncProfile()
                    onResult(true)
                }
                is ApiError -> {
                    val str = result.message
                    viewModel.showError(
                        str.ifBlank { "Couldn't cancel subscription" }
                    )
                    onResult(false)
                }
            }
        } finally {
            // There is no catch here, so a thrown exception propagates and onResult is not called.
            // This finally still runs, so setSyncing(false) happens on every path.
            viewModel.setSyncing(false)
        }
    }
}
