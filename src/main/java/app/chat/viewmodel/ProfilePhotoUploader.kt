/*
 * Completes a user's profile and signs them in. The photo URL starts from the stored user's
 * photoUrl and is replaced only when a new image uploads to Storage. The resulting User is then
 * saved through the auth repository: success stores the session and sets authState to
 * Authenticated, while an error result or exception sets errorMessage instead.
 */
package app.chat.viewmodel

import android.net.Uri
import kotlinx.coroutines.tasks.await
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.drarito.chat.data.model.AuthState
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User

internal class ProfilePhotoUploader(
    private val photoUri: Uri?,
    private val userId: String,
    private val displayName: String,
    private val viewModel: AuthViewModel
) {

    suspend fun upload() {
        // Keep the already saved photo URL unless a new photo gets uploaded.
        var finalPhotoUrl = ""
        // A failed or non-Success lookup leaves the URL empty, so without a new photo a blank
        // photoUrl is saved.
        try {
            val existing = viewModel.authRepository.getCurrentUser()
            val existingUser = (existing as? Result.Success)?.data
            if (!existingUser?.photoUrl.isNullOrBlank()) {
                finalPhotoUrl = existingUser?.photoUrl.orEmpty()
            }
        } catch (_: Exception) {}

        // A null uri skips the upload; upload failures are swallowed, keeping the earlier URL.
        if (photoUri != null) {
            try {
                val imageRef = FirebaseStorage.getInstance()
                    .reference.child("profile_photos/$userId.jpg")
                val metadata = StorageMetadata.Builder()
                    .setContentType("image/jpeg")
                    .build()
                imageRef.putFile(photoUri, metadata).await()
                val newUrl = imageRef.downloadUrl.await().toString()
                // Timestamp parameter so cached copies of an older photo are not shown.
                finalPhotoUrl = "$newUrl&t=${System.currentTimeMillis()}"
                // Also persist the URL to the session prefs.
                viewModel.sessionPrefs.edit().putString("photoUrl", finalPhotoUrl).apply()
            } catch (_: Exception) { }
        }

        try {
            val typedName = viewModel.nameInput.value.trim()
            // The phone field receives displayName; the status text matches the one passed to
            // saveProfile.
            val userData = User(
                uid = userId,
                name = typedName,
                phone = displayName,
                photoUrl = finalPhotoUrl,
                emoji = viewModel.emojiInput.value,
                isOnline = true,
                statusText = "Hey there! I am using iSmile \uD83D\uDE0A"
            )
            // Result variants other than Success and Error reach the empty branch, leaving
            // isLoading and authState as they were.
            when (val result = viewModel.authRepository.saveUser(userData)) {
                is Result.Success -> {
                    // Persisting the session is best-effort.
                    try { viewModel.saveProfile(
                        userId, displayName, finalPhotoUrl, viewModel.emojiInput.value, typedName,
                        "Hey there! I am using iSmile \uD83D\uDE0A"
                    ) } catch (_: Exception) {}
                    viewModel.isLoading = false
                    // Set only after saveUser succeeds, whether or not the session save threw.
                    viewModel.authState.value = AuthState.Authenticated(userData)
                }
                is Result.Error -> {
                    viewModel.isLoading = false
                    viewModel.errorMessage.value = "Could not save: ${result.message}"
                }
                else -> {}
            }
        } catch (e: Exception) {
            viewModel.isLoading = false
            viewModel.errorMessage.value = "Error: ${e.message}"
        }
    }
}
