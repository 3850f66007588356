/*
 * Uploads an image through the repository, raising _isUploading for the call and handing the
 * returned data to the caller's callback on success.
 */
package app.chat.viewmodel

import android.net.Uri
import app.chat.ui2.FieldUpdateLambda
import app.chat.ui2.MiscHelpers

suspend fun ChatViewModel.uploadPhoto(imageUri: Uri, onUploaded: FieldUpdateLambda) {
        _isUploading.value = true
        when (val result = chatRepository.uploadDoctorPhoto(imageUri)) {
            is com.drarito.chat.data.model.Result.Success -> onUploaded(result.data)
            is com.drarito.chat.data.model.Result.Error   -> MiscHelpers.sendMessage("Couldn't upload photo: ", result.message, this)
            else -> {}
        }
        _isUploading.value = false

}
