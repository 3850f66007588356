/*
 * Marks chatId busy in cacheMap and clears its chatStore message, then starts the trial. A failure
 * message is stored and shown, and the busy mark is cleared afterwards on either path.
 */
package app.chat.viewmodel

class StartTrial(
    private val chatId: String,
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        viewModel.cacheMap[chatId] = true
        viewModel.chatStore[chatId] = null
        try { viewModel.callRepo.startFeatureTrial(chatId) }
        catch (e: Exception) { viewModel.chatStore[chatId] = e.message ?: "Couldn't start trial"; viewModel.showError("Couldn't start trial: ${e.message}") }
        viewModel.cacheMap[chatId] = false
    }
}
