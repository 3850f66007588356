package app.chat.viewmodel

class ConversationObserver(
    private val conversationId: String,
    private val viewModel: ChatViewModel
) {
    suspend fun observe() {
        val repo = viewModel.chatRepository
        if (repo != null) {
            // collect suspends until the flow completes or the calling coroutine is cancelled. The
            // last argument tells the collector which source is feeding it.
            repo.observeMessages(conversationId).collect(
                MessageListCollector(viewModel, conversationId, 1)
            )
        } else {
            // No repository available: collect the chat gateway's message stream instead
            viewModel.chatGateway.streamMessages(conversationId).collect(
                MessageListCollector(viewModel, conversationId, 2)
            )
        }
    }
}
