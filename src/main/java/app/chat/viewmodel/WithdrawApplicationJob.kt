/*
 * Resets the seller status through the repository and reports the outcome through showError,
 * success included.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

internal suspend fun withdrawApplication(viewModel: ChatViewModel) {
    // Any other result, such as Loading, shows nothing.
    when (val result = viewModel.chatRepository.resetSellerStatus()) {
        is Result.Success -> viewModel.showError("Application withdrawn")
        is Result.Error -> viewModel.showError("Couldn't withdraw: ${result.message}")
        else -> {}
    }
}
