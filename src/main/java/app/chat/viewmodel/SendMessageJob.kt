/*
 * Saves message under chatKey through the chat session. A null session or any exception is
 * ignored.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Message

class SendMessageJob(private val viewModel: ChatViewModel, private val message: Message, private val chatKey: String) {
    suspend operator fun invoke() {
        try { viewModel.openChatSession()?.saveMessage(message, chatKey) } catch (_: Exception) {}
    }
}
