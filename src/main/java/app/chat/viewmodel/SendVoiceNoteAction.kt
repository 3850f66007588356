/*
 * Uploads a voice note to the active conversation and, when the upload returns Result.Error,
 * removes the given message from messages and shows the error text.
 */
package app.chat.viewmodel

import android.net.Uri
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Result

class SendVoiceNoteAction(private val viewModel: ChatViewModel, private val uri: Uri, private val index: Int, private val message: Message) {
    suspend operator fun invoke() {
        val result = viewModel.chatRepository.uploadVoiceNote(viewModel.activeConversationId, uri, index)
        if (result !is Result.Success && result is Result.Error) {
            // Removal matches by id, so every message with that id is dropped; any non-error
            // result leaves the list unchanged.
            viewModel.messages.value = viewModel.messages.value.filter { it.id != message.id }
            viewModel.showError("Couldn't send voice note: ${result.message}")
        }
    }
}
