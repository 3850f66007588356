/*
 * Sets sellerSubmitting while the store registration request runs, then shows a success notice or
 * an error message depending on the result.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

/**
 * Submit the running user's vendor-application form via `registerStore`.
 */
internal class SubmitReview(
    private val viewModel: ChatViewModel,
    private val name: String,
    private val city: String,
    private val phone: String?,
) {
    suspend fun run() {
        viewModel.sellerSubmitting.value = true
        // A null phone is sent as an empty string, so registerStore always receives a non-null
        // value.
        when (val result = viewModel.chatRepository.registerStore(name, city, phone.orEmpty())) {
            is Result.Success -> viewModel.showError("✅ Application submitted — you'll be notified once reviewed")
            is Result.Error -> MiscHelpers.sendMessage("Couldn't submit: ", result.message, viewModel)
            else -> {}
        }
        // Cleared after every returned result, so the submitting state ends for success and error
        // alike.
        viewModel.sellerSubmitting.value = false
    }
}
