/*
 * Resets the rider status through the chat repository, confirming the withdrawal on success and
 * sending a prefixed error message on failure.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

suspend fun WithdrawRiderCoroutine(viewModel: ChatViewModel) {
        when (val result = viewModel.chatRepository.resetRiderStatus()) {
            is Result.Success -> viewModel.showError("Rider registration withdrawn")
            is Result.Error -> MiscHelpers.sendMessage("Couldn't withdraw: ", result.message, viewModel)
            else -> Unit
        }
    }
