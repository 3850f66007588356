/*
 * Blocks userId through the chat repository, then shows a blocked notice through showError.
 */
package app.chat.viewmodel

class BlockUser(
    private val userId: String,
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        viewModel.chatRepository.blockUser(userId)
        viewModel.showError("🚫 User blocked")
    }
}
