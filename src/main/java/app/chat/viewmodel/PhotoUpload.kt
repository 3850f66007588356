/*
 * Uploads a report photo from a Uri through the chat repository and hands the resulting value to
 * the caller's onResult callback, or shows an error message when the upload fails.
 */
package app.chat.viewmodel

import android.net.Uri
import app.chat.firebase.uploadFakeDrugReportPhoto
import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

class PhotoUpload(
    val viewModel: ChatViewModel,
    val uri: Uri,
    private val onResult: (String?) -> Unit,
) {

    suspend operator fun invoke() {
        // isBusy stays true during the upload and is reset below after any Result branch.
        viewModel.isBusy.value = true
        val result = viewModel.chatRepository.uploadFakeDrugReportPhoto(uri)
        when (result) {
            is Result.Success -> {
                // onResult is not called on error or for other Result types.
                onResult(result.data)
            }
            is Result.Error -> {
                MiscHelpers.sendMessage("Couldn't upload photo: ", result.message, viewModel)
            }
            else -> {}
        }
        viewModel.isBusy.value = false
    }
}
