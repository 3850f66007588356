/*
 * Sends a GoalWithdrawRequest for the given purpose and amount through ApiHelpers.onIo. On success
 * it announces money returned to the wallet and reloads the wallet; on error it shows the server
 * message, or a KYC prompt for KYC_REQUIRED.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiHelpers
import app.api.ApiSuccess
import app.api.GoalWithdrawRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TopUpWalletCoroutine(viewModel: ChatViewModel, purpose: String, amount: Long) {
        val outcome = ApiHelpers.onIo<Any>(GoalWithdrawRequest(purpose, amount, null))
        when (outcome) {
            is ApiSuccess<*> -> {
                viewModel.showError("Money returned to your wallet \uD83D\uDCB0")
                viewModel.refreshWallet(false)
            }
            is ApiError -> viewModel.showError(
                if (outcome.code == "KYC_REQUIRED") "KYC required first" else outcome.message
            )
        }
    }
