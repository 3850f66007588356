/*
 * Starts a circle for a chat, shows a confirmation and refreshes the chats, with location
 * visibility on during the call.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

class StartCircleJob(
    private val chatId: String,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        viewModel.setLocationVisible(true)
        try {
            viewModel.callRepo.startCircle(chatId)
            viewModel.showError("🚀 Circle started!")
            viewModel.refreshChats2()
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Couldn't start: ", e.message, viewModel)
        }
        // This step runs after success or a caught exception, since the catch takes any Exception.
        viewModel.setLocationVisible(false)
    }
}
