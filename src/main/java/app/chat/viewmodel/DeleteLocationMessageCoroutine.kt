/*
 * Sends a location message for the active conversation and room, and only on an error result
 * removes the given message from the list by id and shows the error.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Result

suspend fun ChatViewModel.deleteLocationMessage(roomId: String, message: Message) {
    val activeId = activeConversationId
    // activeConversationId is read once, so the call uses the value from before it suspended.
    when (val r = chatRepository.sendLocationMessage(activeId, roomId)) {
        is Result.Success -> {}
        is Result.Error -> {
            // Remove the message from the list on failure
            val withoutFailed = messages.value.filter { it.id != message.id }
            messages.value = withoutFailed
            showError("Couldn't send location: ${r.message}")
        }
        else -> {}
    }
}
