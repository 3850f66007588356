package app.chat.viewmodel

internal class DelayedHideWork(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        // After 3000 ms, typing is reported off for whichever conversation is active at that
        // point.
        kotlinx.coroutines.delay(3000)
        viewModel.sendTypingStatus(viewModel.activeConversationId, false)
    }
}
