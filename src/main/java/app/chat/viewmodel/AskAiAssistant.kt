/*
 * Asks the assistant for an answer based on recent chat history, then posts the reply or a
 * fallback apology through the view model's sendAiMessage, along with the original user message.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.assistant.OpenRouterChatCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AskAiAssistant(
    private val viewModel: ChatViewModel,
    private val userMessage: String
) {
    suspend fun run() {
        if ("YOUR_OPENROUTER_API_KEY".isBlank()) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.sendAiMessage(
                    "I'm not connected yet — add a real Anthropic API key in AiChatEngine.kt to bring me online.",
                    userMessage
                )
            }
            return
        }
        // The latest 20 messages, each paired with whether the user (not the assistant) sent it.
        val history = viewModel.messages.value.takeLast(20).map { message ->
            (message.senderId != "win_ai_assistant") to message.text
        }
        // profileImage is set to true just before the remote call and back to false once it
        // returns.
        viewModel.profileImage.value = true
        val reply = if ("YOUR_OPENROUTER_API_KEY".isBlank()) {
            null
        } else {
            withContext(Dispatchers.IO) {
                OpenRouterChatCall(history)
            }
        }
        viewModel.profileImage.value = false
        // A null reply is replaced with an apology, so the user still gets an answer message.
        val text = reply ?: "Sorry, I couldn't process that just now — try again in a moment."
        // Sending runs in viewModelScope on the IO dispatcher, so run returns without waiting for
        // the message to be stored.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.sendAiMessage(text, userMessage)
        }
    }
}
