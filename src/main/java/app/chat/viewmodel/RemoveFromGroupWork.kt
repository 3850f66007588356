/*
 * Removes a member from a group conversation and reports the outcome, calling
 * setNotificationsEnabled2 with true before the request and with false after it.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

internal class RemoveFromGroupWork(
    private val conversationId: String,
    private val memberId: String,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        viewModel.setNotificationsEnabled2(true)
        val result = viewModel.chatRepository.removeGroupMember(conversationId, memberId)
        // Any Result other than Success or Error produces no message.
        when (result) {
            is com.drarito.chat.data.model.Result.Success -> viewModel.showError("Removed from group")
            is com.drarito.chat.data.model.Result.Error   -> MiscHelpers.sendMessage("Couldn't remove: ", result.message, viewModel)
            else -> {}
        }
        viewModel.setNotificationsEnabled2(false)
    }
}
