/*
 * Collects the chat repository's observeBuyerProducts flow into a ConversationCollector for the
 * view model, suspending until the flow ends or the coroutine is cancelled.
 */
package app.chat.viewmodel

internal class ReelStateCollector(private val viewModel: ChatViewModel) {
    suspend fun run() {
        val repo = viewModel.chatRepository
        repo.observeBuyerProducts().collect(ConversationCollector(viewModel, 21))
    }
}
