/*
 * Deletes a message by channel id and text, through the open chat session if there is one, else
 * through chatRepository.deleteMessage2; all exceptions are swallowed.
 */
package app.chat.viewmodel

suspend fun ChatViewModel.connectSession(channelId: String, text: String) {
    try {
        val store = openChatSession()
        if (store != null) {
            store.deleteMessage(channelId, text)
        } else {
            chatRepository.deleteMessage2(channelId, text)
        }
    } catch (_: Exception) {}
}
