/*
 * Creates a savings goal. It converts the whole-unit amount to minor units, runs CreateGoal on the
 * IO dispatcher, then reports the outcome through the view model and reloads the wallet on
 * success.
 */
package app.chat.viewmodel

import app.api.ApiResult2
import app.api.CreateGoal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CreateGoalCoroutine(viewModel: ChatViewModel, name: String, goalType: String, amount: Long) {
        val goalKobo = amount * 100   // target amount in minor currency units
        // For example, an amount of 250 is sent as 25000.
        val outcome = withContext(Dispatchers.IO, CreateGoal(goalKobo, null, name, goalType) as suspend CoroutineScope.() -> Any?)
        // Only the two ApiResult2 shapes produce a message, and KYC_REQUIRED gets a fixed prompt
        // instead of the server text.
        when (outcome) {
            is ApiResult2.Success<*> -> {
                viewModel.showError("\uD83C\uDFAF Goal created — start saving!")
                viewModel.refreshWallet(false)
            }
            is ApiResult2.Error -> viewModel.showError(
                if (outcome.code == "KYC_REQUIRED") "KYC required first" else outcome.message
            )
        }
    }
