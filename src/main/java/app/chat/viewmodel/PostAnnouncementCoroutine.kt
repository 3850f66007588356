/*
 * Posts an announcement through the chat repository. Success is confirmed with a message, failures
 * go to MiscHelpers.sendMessage with a prefix, and other results are ignored.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

suspend fun PostAnnouncementCoroutine(viewModel: ChatViewModel, text: String) {
        when (val result = viewModel.chatRepository.postAnnouncement(text)) {
            is Result.Success -> viewModel.showError("\u2705 Posted to all users")
            is Result.Error -> MiscHelpers.sendMessage("Couldn't post: ", result.message, viewModel)
            else -> Unit
        }
    }
