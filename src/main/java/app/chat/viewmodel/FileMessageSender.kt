/*
 * Uploads a file attachment for the active conversation and removes the optimistic placeholder
 * message if the upload returns an error.
 */
package app.chat.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Result

internal suspend fun FileMessageSender(
        viewModel: ChatViewModel,
        uri: Uri,
        caption: String?,
        message: Message
    ) {
        // A persistable read grant keeps the uri readable later. Uris that offer no persistable
        // grant throw here, and that is ignored so the upload still runs.
        try {
            viewModel.getApplication<Application>().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (exception: Exception) {
        }
        val result = viewModel.chatRepository.uploadAttachment(viewModel.activeConversationId, uri, caption.orEmpty())
        if (result is Result.Success) {
            return
        }
        // A Loading result matches neither branch and is left as is.
        if (result is Result.Error) {
            // Drop the optimistic placeholder message again
            viewModel.messages.value = viewModel.messages.value.filter { it.id != message.id }
            MiscHelpers.sendMessage("Couldn't send file: ", result.message, viewModel)
        }
    }
