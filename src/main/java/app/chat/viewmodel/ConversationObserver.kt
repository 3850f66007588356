/*
 * Collects one conversation's messages for as long as the calling coroutine runs. It prefers the
 * stream from openChatSession and otherwise uses the chatRepository stream.
 */
package app.chat.viewmodel

class ConversationObserver(
    private val conversationId: String,
    private val viewModel: ChatViewModel
) {
    suspend fun observe() {
        val repo = viewModel.openChatSession()
        if (repo != null) {
            // The mode number, 1 or 2, tells the collector which source the lists come from.
            repo.observeMessages(conversationId).collect(
                MessageListCollector(viewModel, conversationId, 1)
            )
        } else {
            // No local store available: collect the Firestore message stream instead
            viewModel.chatRepository.observeMessages(conversationId).collect(
                MessageListCollector(viewModel, conversationId, 2)
            )
        }
    }
}
