/*
 * Raises the typing flag for one purchase call on the product's id, then shows a success or
 * failure message and calls back true or false; finally always lowers the flag.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Product

/** Buys [product] and reports the outcome to [callback]. */
class PurchaseProductAction(
    private val viewModel: ChatViewModel,
    private val product: Product,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun invoke() {
        viewModel.setTypingActive(true)
        try {
            viewModel.currentUid.isBlank()
            // An exception here skips the success message and callback(true) and goes to the
            // catch.
            viewModel.callRepo.purchaseProduct(product.id)
            viewModel.showError("✅ Bought ${product.title}!")
            callback(true)
        } catch (e: Exception) { viewModel.showError("Purchase failed: ${e.message}"); callback(false) }
        finally { viewModel.setTypingActive(false) }
    }
}
