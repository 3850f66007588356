/*
 * Changes a group's photo in two steps: it uploads the image at the Uri, then saves the returned
 * value on the group through updateGroup, while the photo-uploading flag stays set.
 */
package app.chat.viewmodel

import android.net.Uri
import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

class GroupPhotoUpdate(
    val groupId: String,
    val viewModel: ChatViewModel,
    val uri: Uri,
) {

    suspend operator fun invoke() {
        viewModel.setPhotoUploading(true)
        val photoUrlResult = viewModel.chatRepository.uploadGroupPhoto(groupId, uri)
        when (photoUrlResult) {
            is Result.Success -> {
                // Reached only after a successful upload; it passes null for the two middle
                // arguments and the uploaded value as the last.
                val urlResult = viewModel.chatRepository.updateGroup(groupId, null, null, photoUrlResult.data)
                when (urlResult) {
                    is Result.Success -> { viewModel.showError("\u2705 Group photo updated") }
                    is Result.Error -> { MiscHelpers.sendMessage("Photo uploaded but couldn't save: ", urlResult.message, viewModel) }
                    else -> {}
                }
            }
            is Result.Error -> { MiscHelpers.sendMessage("Couldn't upload photo: ", photoUrlResult.message, viewModel) }
            else -> {}
        }
        viewModel.setPhotoUploading(false)
    }
}
