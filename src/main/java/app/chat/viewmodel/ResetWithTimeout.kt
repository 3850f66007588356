package app.chat.viewmodel

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Restarts the conversation sync and keeps a collector running for three seconds. */
internal class ResetWithTimeout(
    internal val viewModel: ChatViewModel,
) {
    @OptIn(DelicateCoroutinesApi::class)
    suspend fun run() {
        // A failing sync start is ignored so the collector below still starts.
        try {
            viewModel.openChatSession()?.startCallAndConversationSync()
        } catch (e: Exception) {
        }
        val job =
                try {
                    // GlobalScope ties the collector to no caller; only the cancel when the
                    // three-second wait ends, normally or early, stops it.
                    GlobalScope.launch {
                        viewModel.chatRepository.observeConversations().collect { }
                    }.also { try { delay(3_000) } finally { it.cancel() } }
                } catch (e: Exception) {
                    return
                }
        try {
            job.cancel()
        } catch (e: Exception) {
        }
    }
}
