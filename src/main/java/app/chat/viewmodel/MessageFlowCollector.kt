package app.chat.viewmodel

class MessageFlowCollector(private val viewModel: ChatViewModel) {
    /**
     * Suspends until the chosen flow completes or the calling coroutine is cancelled.
     */
    suspend fun run() {
        // Prefer the open chat session's stream, fall back to the repository's
        (viewModel.openChatSession()?.observeOtherUsers() ?: viewModel.chatRepository.observeOtherUsers())
            .collect(FlowCollectorAction(viewModel, 6))
    }
}
