/*
 * Uploads a profile photo to Firebase Storage as JPEG, stores its download URL on the user's
 * Firestore document, then updates the signed-in contact, the local cache and the image prefetch.
 * isTrialActive stays true for the whole run and is reset in finally, whatever the outcome.
 */
package app.chat.viewmodel

import android.net.Uri
import app.emoji.ImagePreloader
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import kotlinx.coroutines.tasks.await

private suspend fun updateProfilePhoto(viewModel: ChatViewModel, uid: String, uri: Uri) {
    viewModel.isTrialActive.value = true
    try {
        val ref = FirebaseStorage.getInstance().reference
            .child("profile_photos/$uid.jpg")
        val metadata = com.google.firebase.storage.StorageMetadata.Builder()
            .setContentType("image/jpeg")
            .build()
        ref.putFile(uri, metadata).await()
        // Each uid always writes to the same storage path, so appending the current time in
        // milliseconds gives every upload a distinct URL.
        val downloadUrl = ref.downloadUrl.await().toString() + "&t=" + System.currentTimeMillis()
        FirebaseFirestore.getInstance().collection("users").document(uid)
            .update("photoUrl", downloadUrl).await()
        val current = viewModel.getSignedInUser()
        // The safe call means setSelectedContact receives null when there is no signed-in user.
        viewModel.setSelectedContact(current?.copy(photoUrl = downloadUrl))
        // Cache the new URL locally.
        try { viewModel.appContext().getSharedPreferences("drarito_profile_cache", android.content.Context.MODE_PRIVATE)
            .edit().putString("photoUrl", downloadUrl).apply() } catch (_: Exception) { }
        // Prefetch the new photo.
        try { ImagePreloader.prefetch(viewModel.appContext(), listOf(downloadUrl)) } catch (_: Exception) { }
        viewModel.showError("✅ Profile photo updated!")
    } catch (e: Exception) {
        viewModel.showError("Couldn't update photo: ${e.message}")
    } finally {
        viewModel.isTrialActive.value = false
    }
}
