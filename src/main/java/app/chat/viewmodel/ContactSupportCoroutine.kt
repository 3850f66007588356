/*
 * Looks up the current user through the view model's repository and, on success, starts a chat
 * with that user and passes the resulting chat id and user to onSupportUser. A lookup error is
 * shown through MiscHelpers.sendMessage with a fixed prefix, and Loading does nothing.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User

suspend fun contactSupportCoroutine(
    currentUserId: String,
    chatViewModel: ChatViewModel,
    onSupportUser: (String, User) -> Unit
) {
    when (val userResult = chatViewModel.chatRepository.getUser(currentUserId)) {
        is Result.Success -> {
            val user = userResult.data
            // The callback receives the chat id supplied by startChat together with the fetched
            // user.
            chatViewModel.startChat(user) { chatId, _ -> onSupportUser(chatId, user) }
        }
        is Result.Error -> {
            MiscHelpers.sendMessage(
                prefix = "Couldn't reach support: ",
                message = userResult.message,
                viewModel = chatViewModel
            )
        }
        Result.Loading -> {
        }
    }
}
