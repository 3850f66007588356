/*
 * Loads the shop owner's user record with chatRepository.getUser and passes it to onResult only on
 * Result.Success; any other result or any thrown exception shows the same seller-unavailable
 * message, so failures never reach onResult.
 */
package app.chat.viewmodel

import app.api.MiniShop
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User

class FetchSellerCoroutine2(
    private val viewModel: ChatViewModel,
    private val shop: MiniShop,
    private val onResult: Function1<User?, Unit>
) {

    suspend operator fun invoke(): Unit {
        try {
            val result = viewModel.chatRepository.getUser(shop.ownerUid)
            if (result is Result.Success) {
                onResult.invoke(result.data)
            } else {
                viewModel.showError("Seller not available right now")
            }
        } catch (ignored: Exception) {
            viewModel.showError("Seller not available right now")
        }
    }
}
