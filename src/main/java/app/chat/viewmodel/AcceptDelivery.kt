/*
 * Claims a delivery for productId through the chat repository, then posts the product id to the
 * wallet assign-rider endpoint, raising the unreadCount flag for the duration. A failed claim ends
 * with callback(false); once the claim succeeds, callback(true) follows even if the wallet request
 * throws.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result
import org.json.JSONObject

internal class AcceptDelivery(var viewModel: ChatViewModel, var productId: String, var callback: (Boolean) -> Unit) {
    suspend operator fun invoke() {
        val loading = viewModel.unreadCount
        loading.value = true

        val assignResult = viewModel.chatRepository.claimDelivery(productId)
        if (assignResult is Result.Error) {
            viewModel.showError(assignResult.message)
            callback(false)
            loading.value = false
            return
        } else if (assignResult !is Result.Success) {
            callback(false)
            loading.value = false
            return
        }

        try {
            val body = JSONObject().put("product_id", productId)
            viewModel.callRepo.requestJson("/wallet/marketplace/assign-rider", "POST", body)
            viewModel.showError("✅ Delivery accepted")
        } catch (e: Exception) {
            // The claim is not rolled back here; only a message is sent.
            MiscHelpers.sendMessage("Delivery accepted, but payment setup failed — contact support: ", e.message, viewModel)
        }

        callback(true)
        loading.value = false
    }
}
