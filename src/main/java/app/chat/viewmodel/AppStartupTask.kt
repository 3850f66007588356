/*
 * Fetches a token through TokenRepository's throttled call, then flushes the view model's signal
 * queue; any exception silently skips the flush.
 */
package app.chat.viewmodel

import app.api.TokenRepository

internal class AppStartupTask(private val viewModel: ChatViewModel) {
    suspend fun run() {
        try {
            TokenRepository.getTokenThrottled(viewModel.application())
            viewModel.flushSignalQueue()
        } catch (_: Exception) {}
    }
}
