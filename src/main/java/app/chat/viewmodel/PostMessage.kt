/*
 * Adds a channel post under postKey through the repository. Only an Error result is reported, as a
 * "Couldn't post" message.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

internal class PostMessage(var viewModel: ChatViewModel, var postKey: String, var postText: String) {
    suspend operator fun invoke() {
        val result = viewModel.chatRepository.addChannelPost(postKey, postText)
        if (result is Result.Error) {
            MiscHelpers.sendMessage("Couldn't post: ", result.message, viewModel)
        }
    }
}
