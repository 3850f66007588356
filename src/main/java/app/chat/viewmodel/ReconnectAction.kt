package app.chat.viewmodel

class ReconnectAction(
    private val viewModel: ChatViewModel
) {
    /**
     * Call this from a coroutine whose cancellation is meant to end the collection.
     */
    suspend operator fun invoke() {
        // Collects the shared event flow for this view model; never completes.
        ChatViewModel.events.collect(EventCollector(viewModel, 3))
    }
}
