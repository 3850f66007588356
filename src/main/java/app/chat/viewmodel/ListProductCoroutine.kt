/*
 * Lists a product for sale. It shows the typing indicator, builds a Product from the form values,
 * sends it through the chat repository, reports the outcome and then clears the indicator. The
 * returned Boolean is true only when the repository returns Success, so Loading also yields false.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.Result

suspend fun ListProductCoroutine(
        viewModel: ChatViewModel,
        title: String,
        category: String,
        description: String,
        priceNaira: Long,
        imageUrl: String,
        lat: Double,
        lng: Double,
    ): Boolean {
        viewModel.setTypingActive(true)
        val me = viewModel.getSignedInUser()
        // When no one is signed in, or the user has no name, the fixed default name is used.
        val sellerName = me?.name ?: "Sunbeam User"
        val finalDesc = if (description.isBlank()) "\uD83D\uDECD\uFE0F" else description
        // The price is converted to minor units, so 1500 becomes 150000.
        val product = Product(
            sellerName = sellerName,
            title = title,
            category = category,
            description = finalDesc,
            priceKobo = priceNaira * 100,
            emoji = imageUrl,
            pickupLat = lat,
            pickupLng = lng,
        )
        val result = viewModel.chatRepository.createProduct(product)
        when (result) {
            is Result.Success -> {
                viewModel.showError("\u2705 Listed on iShop!")
            }

            is Result.Error -> {
                MiscHelpers.sendMessage("Couldn't list item: ", result.message, viewModel)
            }

            Result.Loading -> Unit
        }
        viewModel.setTypingActive(false)
        return result is Result.Success
    }
