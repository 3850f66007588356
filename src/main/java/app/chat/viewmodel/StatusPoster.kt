/*
 * Posts a status of the given type while the recording flag is held true. The outcome is shown to
 * the user: success text appears through showError, and failures go through
 * MiscHelpers.sendMessage.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.StatusType

internal suspend fun StatusPoster(
        viewModel: ChatViewModel,
        str: String,
        statusType: StatusType
    ) {
        viewModel.setRecording2(true)
        val result = viewModel.chatRepository.postStatus(str, statusType)
        when (result) {
            is Result.Success -> viewModel.showError("✅ Status posted!")
            is Result.Error -> MiscHelpers.sendMessage("Couldn't post status: ", result.message, viewModel)
            Result.Loading -> {}
        }
        viewModel.setRecording2(false)
    }
