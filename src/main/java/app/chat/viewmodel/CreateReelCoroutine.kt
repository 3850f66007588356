package app.chat.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import network.ApiFailure
import network.ApiSuccess

class CreateReelCoroutine(
    private val goalAmount: Long,
    private val ownerUid: String,
    private val goalTitle: String,
    private val currency: String,
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        viewModel.setVideoRequestPending(true)
        // The network call runs on the IO dispatcher so the calling thread is not blocked.
        val result = withContext(Dispatchers.IO) {
            ApiClient.setTreasuryGoal(
                goalTitle, ownerUid, goalAmount * 100, currency
            )
        }
        when (result) {
            is ApiSuccess -> {
                viewModel.showError("🎯 Treasury goal set")
                viewModel.loadTreasury()
            }
            is ApiFailure ->     viewModel.setNotificationsEnabled(result.message)
        }
        // The pending flag is cleared after both success and failure results.
        viewModel.setVideoRequestPending(false)
    }
}
