/*
 * Saves a user's status text to their Firestore users document, then mirrors it into selectedUser
 * and the cached profile preferences.
 */
package app.chat.viewmodel

import android.app.Application
import app.chat.ui2.MiscHelpers
import kotlinx.coroutines.tasks.await

suspend fun ChatViewModel.updateStatus(userId: String, statusText: String) {
        try {
            val db = com.google.firebase.firestore.FirebaseFirestore.getInstance()
            db.collection("users")
                .document(userId)
                .update("statusText", statusText)
                .await()
            // Update selected contact in-memory
            val current = selectedUser.value
            // Runs only once the await above returns without throwing; a null selection stays
            // null.
            selectedUser.value = current?.copy(statusText = statusText)
            // Keep the cached profile in sync
            try {
                val prefs = getApplication<Application>().getSharedPreferences("drarito_profile_cache", 0)
                prefs.edit().putString("statusText", statusText).apply()
            } catch (_: Exception) {}
            showError("Status updated!")
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Couldn't save status: ", e.message, this)
        }

}
