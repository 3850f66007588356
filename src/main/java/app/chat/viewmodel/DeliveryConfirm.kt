/*
 * Confirms delivery of a product by running ConfirmReceiptCall with the token on the IO
 * dispatcher, then branching on the returned type: a success shows a message and starts a chat
 * backup, and an API error shows its text.
 */
package app.chat.viewmodel

import app.api.ApiErrorResult
import app.api.ConfirmReceiptCall
import app.api.ItemsSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeliveryConfirm(
    val productId: String,
    val viewModel: ChatViewModel,
    val token: String,
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO, ConfirmReceiptCall(token, productId, null) as suspend CoroutineScope.() -> Any?)
        // A result of any other type falls through with no effect.
        when (result) {
            is ItemsSuccess -> {
                viewModel.showError("\u2705 Delivery confirmed \u2014 seller paid instantly")
                viewModel.backupChats(false)
            }
            is ApiErrorResult -> {
                // The KYC_REQUIRED code gets a fixed short text; any other code shows the server
                // message.
                viewModel.showError(
                    if (result.code == "KYC_REQUIRED") "KYC required first" else result.message,
                )
            }
        }
    }
}
