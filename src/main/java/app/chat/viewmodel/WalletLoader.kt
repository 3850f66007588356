/*
 * Requests the doctor application status for accountKey on the IO dispatcher and, on success,
 * copies the application result and roster slot into the view model's states; an error leaves both
 * unchanged.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiSuccess
import app.api.DoctorApplicationStatusRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WalletLoader(
    private var accountKey: String,
    private var viewModel: ChatViewModel,
) {

    suspend fun run() {
        val walletResult = withContext(Dispatchers.IO) {
            DoctorApplicationStatusRequest(accountKey)
        }
        when (walletResult) {
            is ApiSuccess -> {
                val (applicationResult, rosterSlot) = walletResult.data
                viewModel.doctorApplicationState.value = applicationResult
                viewModel.rosterSlotState.value = rosterSlot
            }

            is ApiError -> {}
        }
    }
}
