/*
 * Posts an image status: it uploads the photo to Firebase Storage, reads back its download URL and
 * hands that, with any caption, to the chat repository. Success and failure messages both go
 * through showError, and setRecording2 stays true for the whole run until finally resets it.
 */
package app.chat.viewmodel

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.StatusType
import kotlinx.coroutines.tasks.await

internal class PostStatusPhoto(
    private val viewModel: ChatViewModel,
    private val imageUri: Uri,
    private val userId: String,
    private val caption: String
) {
    suspend operator fun invoke() {
        viewModel.setRecording2(true)
        try {
            val filename = "${userId}_${System.currentTimeMillis()}.jpg"
            val ref = FirebaseStorage.getInstance().reference
                .child("status_photos/$filename")
            ref.putFile(imageUri).await()
            val downloadUrl = ref.downloadUrl.await().toString()

            // A caption follows the URL after a pipe, e.g. "url|Hi"; a blank caption sends the URL
            // alone.
            val content = if (caption.isNotBlank()) "$downloadUrl|$caption" else downloadUrl
            when (val result = viewModel.chatRepository.postStatus(content, StatusType.IMAGE)) {
                is Result.Success -> viewModel.showError("✅ Status posted!")
                is Result.Error   -> viewModel.showError("Couldn't post status: ${result.message}")
                else -> {}
            }
        } catch (e: Exception) {
            viewModel.showError("Couldn't post status: ${e.message}")
        } finally {
            viewModel.setRecording2(false)
        }
    }
}
