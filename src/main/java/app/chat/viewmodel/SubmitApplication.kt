/*
 * Submits a rider application, raising the unreadCount flag for the duration of the call, then
 * shows a success notice or an error message.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

internal class SubmitApplication(
    private val viewModel: ChatViewModel,
    private val applicationId: String,
) {
    suspend fun run() {
        viewModel.unreadCount.value = true
        when (val result = viewModel.chatRepository.submitRiderApplication(applicationId)) {
            is Result.Success -> viewModel.showError("✅ Application submitted — verify your identity next to start getting delivery jobs")
            is Result.Error   -> MiscHelpers.sendMessage("Couldn't submit: ", result.message, viewModel)
            else -> {}
        }
        // The reset comes after the when, so it runs for success, error and any other result
        // alike.
        viewModel.unreadCount.value = false
    }
}
