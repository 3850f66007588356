/*
 * Asks chatRepository to demote a user in a chat, sets setNotificationsEnabled2 to true before the
 * call and false after it, and reports the Result through showError.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

class DemoteAdmin(
    private val chatId: String,
    private val userId: String,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        viewModel.setNotificationsEnabled2(true)
        // Success and Error each show a message, and any other Result shows nothing.
        when (val result = viewModel.chatRepository.demoteAdmin(chatId, userId)) {
            is Result.Success -> viewModel.showError("Admin rights removed")
            is Result.Error -> viewModel.showError("Couldn't demote: ${result.message}")
            else -> {}
        }
        viewModel.setNotificationsEnabled2(false)
    }
}
