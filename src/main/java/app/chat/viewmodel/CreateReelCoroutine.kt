/*
 * Sets a group goal on the IO dispatcher and reports the result through the view model, with the
 * pending flag raised for the whole request.
 */
package app.chat.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.api.ErrorResponse
import app.api.RedPacketSuccess
import app.api.setGroupGoal

class CreateReelCoroutine(
    private val goalAmount: Long,
    private val ownerUid: String,
    private val goalTitle: String,
    private val currency: String,
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        viewModel.setVideoRequestPending(true)
        val result = withContext(Dispatchers.IO) {
            // The amount is multiplied by 100 before sending, so a goal of 250 goes out as 25000.
            // On success a message is shown and the treasury is reloaded.
            setGroupGoal(
                goalTitle, ownerUid, goalAmount * 100, currency
            )
        }
        when (result) {
            is RedPacketSuccess -> {
                viewModel.showError("🎯 Treasury goal set")
                viewModel.loadTreasury()
            }
            is ErrorResponse ->     viewModel.setStatusText2(result.message)
            else -> {}
        }
        viewModel.setVideoRequestPending(false)
    }
}
