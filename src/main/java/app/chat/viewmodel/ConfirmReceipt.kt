/*
 * Posts a marketplace receipt confirmation for one product id and reports the outcome through the
 * view model, holding the recording flag true for the whole request.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import org.json.JSONObject

class ConfirmReceipt(
    val viewModel: ChatViewModel,
    val productId: String,
) {

    suspend operator fun invoke() {
        viewModel.setRecording(true)
        try {
            val callRepo = viewModel.callRepo
            callRepo.requestJson(
                "/wallet/marketplace/confirm-receipt", "POST",
                JSONObject().put("product_id", productId),
            )
            viewModel.showError("\u2705 Receipt confirmed \u2014 seller has been paid")
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Couldn't confirm: ", e.message, viewModel)
        }
        // Runs after both paths, since the catch absorbs any Exception from the request.
        viewModel.setRecording(false)
    }
}
