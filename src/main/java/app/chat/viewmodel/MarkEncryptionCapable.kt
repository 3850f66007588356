/*
 * Marks the current user's Firestore profile as able to handle encrypted calls, tagging it with
 * the app build.
 */
package app.chat.viewmodel

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

// Best-effort: any failure while writing the flag is ignored.
private suspend fun ChatViewModel.markEncryptionCapable() {
    try {
        // Merge keeps the user's other fields intact.
        FirebaseFirestore.getInstance().collection("users").document(currentUid).set(
            mapOf("callEncryptionCapable" to true, "appBuildTag" to "v18.134 (2026-09-18)"),
            SetOptions.merge()
        ).await()
    } catch (_: Exception) {}
}
