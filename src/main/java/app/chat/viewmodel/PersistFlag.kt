package app.chat.viewmodel

/**
 * Passes the flag to the chat repository; failures are ignored.
 */
private suspend fun persistFlag(viewModel: ChatViewModel, availability: Boolean) {
    // Exceptions are swallowed, so the caller never sees a failure.
    try {
        viewModel.chatRepository.updatePresence(availability)
    } catch (_: Exception) { }
}
