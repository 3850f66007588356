/*
 * Builds a summary of the given messages on the Default dispatcher, then asks ReplyCoroutine for a
 * reply on the IO dispatcher and passes the result to showError, with setSpeakerOn set true before
 * these steps and false after them.
 */
package app.chat.viewmodel

import app.assistant.ReplyCoroutine
import com.drarito.chat.data.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendAiMessage(
    private val viewModel: ChatViewModel,
    private val messages: List<Message>
) {
    suspend fun run() {
        viewModel.setSpeakerOn(true)
        val currentUser = viewModel.otherUser
        // Falls back to the label "contact" when no other user is set; this name feeds both the
        // summary and the reply request.
        val contactName = currentUser?.name ?: "contact"
        val myId = viewModel.getCurrentUid2()
        
        val summary = withContext(Dispatchers.Default) {
            buildMessageSummaryJob(messages, myId, contactName)
        }
        
        // No reply is requested while the API key is blank
        val aiResponse = if ("YOUR_OPENROUTER_API_KEY".isNotBlank()) {
            withContext(Dispatchers.IO, ReplyCoroutine(summary, contactName, null) as suspend CoroutineScope.() -> String?)
        } else {
            null
        }
        
        viewModel.showError(aiResponse)
        viewModel.setSpeakerOn(false)
    }
}
