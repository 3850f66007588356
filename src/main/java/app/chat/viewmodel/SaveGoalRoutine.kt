/*
 * Sends a goal contribution on the IO dispatcher and reports the outcome through the view model's
 * showError message. On success it shows a confirmation and reloads the profile. On an error
 * result it shows a fixed text for the KYC_REQUIRED code, or otherwise the result's own message.
 */
package app.chat.viewmodel

import app.api.ApiResult2
import app.api.ContributeToGoal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveGoalRoutine(
    private val reelId: String,
    private val viewModel: ChatViewModel,
    private val userId: Long,
    private val amount: Long
) {
    /**
     * For example, an amount of 25 is sent as 2500, while the confirmation shows the unscaled 25.
     */
    suspend fun run() {
        // The amount is sent in minor units (x100)
        when (val result = withContext(Dispatchers.IO, ContributeToGoal(userId, reelId, amount * 100, null) as suspend CoroutineScope.() -> Any?)) {
            is ApiResult2.Success<*> -> {
                // The amount is grouped by thousands, so 1500 appears as 1,500.
                viewModel.showError("\uD83D\uDC9A ${"\u20A6"}${"%,d".format(amount)} saved toward your goal")
                viewModel.loadProfile(false)
            }
            is ApiResult2.Error -> viewModel.showError(
                if (result.code == "KYC_REQUIRED") "KYC required first" else result.message
            )
        }
    }
}
