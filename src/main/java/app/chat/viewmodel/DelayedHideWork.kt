package app.chat.viewmodel

internal class DelayedHideWork(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        // After 3000 ms, typing is reported off for the conversation that was active when the
        // wait began.
        val conversationId = viewModel.activeConversationId
        kotlinx.coroutines.delay(3000)
        viewModel.sendTypingStatus(conversationId, false)
    }
}
