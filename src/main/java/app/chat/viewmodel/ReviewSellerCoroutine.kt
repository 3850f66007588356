/*
 * Approves or rejects a seller application through updateSellerStatus. The success message depends
 * on approved, errors go to MiscHelpers.sendMessage with a prefix, and other results show nothing.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

suspend fun ReviewSellerCoroutine(viewModel: ChatViewModel, uid: String, approved: Boolean) {
        when (val result = viewModel.chatRepository.updateSellerStatus(uid, approved)) {
            is Result.Success ->
                viewModel.showError(if (approved) "\u2705 Seller approved" else "Application rejected")
            is Result.Error -> MiscHelpers.sendMessage("Couldn't review: ", result.message, viewModel)
            else -> Unit
        }
    }
