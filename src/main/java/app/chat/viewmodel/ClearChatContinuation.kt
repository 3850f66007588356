/*
 * Asks the clearChatHistory cloud function to clear one conversation, raising _isLoading during
 * the call and reporting success or the error message.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

suspend fun ChatViewModel.clearChat(conversationId: String) {
        _isLoading.value = true
        try {
            callRepo.callCloudFunction(
                "clearChatHistory",
                hashMapOf("conversationId" to conversationId)
            )
            showError("\uD83D\uDDD1\uFE0F Chat cleared")
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Couldn't clear chat: ", e.message, this)
        }
        // Reached after a success or a caught exception alike, so the flag drops either way.
        _isLoading.value = false

}
