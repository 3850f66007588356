/*
 * Uploads a photo through the chat repository. On success it passes the result data to onUploaded;
 * on failure it posts an error message.
 */
package app.chat.viewmodel

import android.net.Uri
import com.drarito.chat.data.model.Result
import app.chat.ui2.FieldUpdater
import app.chat.ui2.MiscHelpers

internal class UploadPhotoAction(
    private val viewModel: ChatViewModel,
    private val imageUri: Uri,
    private val onUploaded: FieldUpdater
) {
    suspend operator fun invoke() {
        // groupCallState serves as the in-progress flag for this upload and is reset once any
        // returned result has been handled.
        viewModel.groupCallState.value = true
        when (val result = viewModel.chatRepository.uploadPhoto(imageUri)) {
            is Result.Success -> onUploaded.invoke(result.data)
            is Result.Error   -> MiscHelpers.sendMessage("Couldn't upload photo: ", result.message, viewModel)
            else -> {}
        }
        viewModel.groupCallState.value = false
    }
}
