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
                    // GlobalScope ties the collector to no caller; only the cancel after three
                    // seconds stops it.
                    GlobalScope.launch {
                        viewModel.chatRepository.observeConversations().collect { }
                    }.also { delay(3_000) }
                } catch (e: Exception) {
                    return
                }
        try {
            job.cancel()
        } catch (e: Exception) {
        }
    }
}
