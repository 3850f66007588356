/*
 * Saves a new display name to the user's Firestore document, then mirrors it into
 * signedInUserState and the local profile cache before confirming through showError. If the
 * Firestore write fails, all of these steps are skipped and the error is reported instead.
 */
package app.chat.viewmodel

import android.app.Application
import android.content.Context
import kotlinx.coroutines.tasks.await
import app.chat.ui2.MiscHelpers
import com.google.firebase.firestore.FirebaseFirestore

class UpdateDisplayName(
    private val uid: String,
    private val newName: String,
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        try {
            FirebaseFirestore.getInstance()
                .collection("users")
                .document(uid)
                .update("name", newName)
                .await()
            viewModel.signedInUserState.value = viewModel.getSignedInUser()?.copy(name = newName)
            // The cache write has its own catch, so a preferences failure does not turn an already
            // saved name into an error message.
            try {
                viewModel.getApplication<Application>()
                    .getSharedPreferences("drarito_profile_cache", Context.MODE_PRIVATE)
                    .edit().putString("name", newName).apply()
            } catch (_: Exception) {
            }
            viewModel.showError("Name updated!")
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Couldn't save name: ", e.message, viewModel)
        }
    }
}
