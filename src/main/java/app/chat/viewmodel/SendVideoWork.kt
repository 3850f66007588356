/*
 * Sends a picked video with an optional caption to the active conversation through chatRepository,
 * showing progress and result texts via showError.
 */
package app.chat.viewmodel

import android.content.Intent
import android.net.Uri
import app.chat.ui2.MiscHelpers

internal class SendVideoWork(
    private val videoUri: Uri,
    private val caption: String?,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        // Keep read access to the picked video; failures are ignored
        try { viewModel.context.contentResolver.takePersistableUriPermission(videoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION) } catch (_: Exception) {}
        viewModel.showError("📤 Sending video…")
        // A null caption is sent as an empty string.
        val result = viewModel.chatRepository.sendVideoMessage(viewModel.activeConversationId, videoUri, caption.orEmpty())
        // Errors go through MiscHelpers.sendMessage, and any other Result type shows nothing after
        // the progress text.
        when (result) {
            is com.drarito.chat.data.model.Result.Success -> viewModel.showError("✅ Sent!")
            is com.drarito.chat.data.model.Result.Error   -> MiscHelpers.sendMessage("Couldn't send video: ", result.message, viewModel)
            else -> {}
        }
    }
}
