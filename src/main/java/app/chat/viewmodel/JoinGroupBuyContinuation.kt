/*
 * Joins a group buy over HTTP and applies the outcome to the view model. The request runs on the
 * IO dispatcher while the join-loading flag is set. On success the user's pending payment entry is
 * removed and the payment is confirmed. On failure a message is shown. onResult receives true or
 * false to match the branch taken.
 */
package app.chat.viewmodel

import app.api.ErrorResponse
import app.api.HttpHelpers
import app.api.JoinGroupBuyCall
import app.api.RedPacketSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Joins a group buy and reports the outcome through [onResult]. */
class JoinGroupBuyContinuation(
    private val viewModel: ChatViewModel,
    private val groupId: String,
    private val userId: String,
    private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        viewModel.setJoinLoading(true)
        when (val outcome =
            withContext(
                    Dispatchers.IO
            ) { HttpHelpers.httpClient.JoinGroupBuyCall(userId, groupId, null) }) {
            is RedPacketSuccess -> {
                viewModel.showError(
                            "\uD83D\uDED2 You're in — price drops as more people join"
                        )
                // Subtracting userId from the current value drops this user's entry before
                // confirmPayment runs for the same id.
                viewModel.paymentsByBuyId.value =
                            viewModel.paymentsByBuyId.value - userId
                viewModel.confirmPayment(userId)
                onResult(true)
            }
            is ErrorResponse -> {
                // KYC_REQUIRED gets its own prompt. Any other code shows the server text, for
                // example "Couldn't join: " followed by outcome.message.
                viewModel.showError(
                            if (outcome.code ==
                                            "KYC_REQUIRED"
                            )
                                    "Verify your identity (KYC) to join group buys"
                            else "Couldn't join: ${outcome.message}"
                        )
                onResult(false)
            }
        }
        // Runs after either branch has already called onResult.
        viewModel.setJoinLoading(false)
    }
}
