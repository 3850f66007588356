/*
 * Gets or creates a conversation with the user, then selects that user, stores the conversation as
 * active, opens it and passes its id to onOpened. On Error a message is sent and onOpened is never
 * called.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User

internal class OpenChat(var viewModel: ChatViewModel, var user: User, var onOpened: (String?) -> Unit) {
    suspend operator fun invoke() {
        val result: Result<String> = viewModel.chatRepository.getOrCreateConversation(user.uid)
        if (result is Result.Success) {
            viewModel.setSelectedUser(user)
            viewModel.activeConversationId = result.data
            viewModel.openConversation(result.data, user)
            onOpened(result.data)
        } else if (result is Result.Error) {
            MiscHelpers.sendMessage("Could not open chat: ", result.message, viewModel)
        }
    }
}
