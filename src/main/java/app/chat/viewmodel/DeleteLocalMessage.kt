/*
 * Hides one message in the local chat session of the given conversation and ignores any error.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Message

class DeleteLocalMessage(
    private val conversationId: String,
    private val message: Message,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        try {
            val activeId = conversationId
            // An empty conversation id skips the call, and a null session does nothing.
            if (activeId.isNotEmpty()) {
                viewModel.openChatSession()?.hideMessages(activeId, message.id)
            }
        } catch (_: Exception) {}
    }
}
