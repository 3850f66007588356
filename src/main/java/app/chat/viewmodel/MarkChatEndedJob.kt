package app.chat.viewmodel

import kotlinx.coroutines.tasks.await

class MarkChatEndedJob(
    private val chatId: String,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        // Best effort: failures in either step are ignored.
        try {
            viewModel.callDocument(chatId).update("status", "ended").await()
        } catch (e: Exception) {
        }

        // A separate try, so the local call log still gets the status when the remote update fails.
        try {
            viewModel.openChatSession()?.updateCallStatus(chatId, "ended")
        } catch (e: Exception) {
        }
    }
}
