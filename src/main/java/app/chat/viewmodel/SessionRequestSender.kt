/*
 * Removes a message for a session: with an open chat session it calls hideMessages, and otherwise
 * it falls back to the repository's deleteMessage. Errors from either call are ignored, but
 * openChatSession runs outside the try.
 */
package app.chat.viewmodel

internal class SessionRequestSender(private val viewModel: ChatViewModel, private val sessionId: String, private val peerId: String) {
    suspend fun run() {
        val chat = viewModel.openChatSession()
        try {
            if (chat != null) chat.hideMessages(sessionId, peerId)
            else viewModel.chatRepository.deleteMessage(sessionId, peerId)
        } catch (_: Exception) {}
    }
}
