/*
 * Saves the delivery details first and only then hands off to PurchaseProductAction, which gets
 * the same callback, so the callback runs once on either path.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.Result
import kotlinx.coroutines.launch

/**
 * Saves the delivery details for [product], then starts its purchase in the
 * view model's scope; if saving fails, [callback] gets false.
 */
class SetDeliveryDetailsAction(
    private val viewModel: ChatViewModel,
    private val product: Product,
    private val address: String,
    private val latitude: Double,
    private val longitude: Double,
    private val radius: Double,
    private val timestamp: Long,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun invoke() {
        viewModel.setTypingActive(true)
        // The typing flag stays raised during the save, and any result other than Result.Error
        // counts as success.
        val result = viewModel.chatRepository.updateProductFulfillment(product.id, address, latitude, longitude, "", radius, timestamp)
        // On success the flag is lowered, then raised again by the launched purchase, and invoke
        // returns without waiting for it.
        when (result) {
            is Result.Error -> {
                viewModel.showError("Couldn't set delivery details: ${result.message}")
                viewModel.setTypingActive(false); callback(false)
            }
            else -> { viewModel.setTypingActive(false); viewModel.viewModelScope.launch { PurchaseProductAction(viewModel, product, callback).invoke() } }
        }
    }
}
