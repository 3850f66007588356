/*
 * Writes or deletes the current user's reaction under statuses/{statusId}/status_reactions in
 * Firestore. The document is keyed by currentUid, so each user holds at most one reaction per
 * status.
 */
package app.chat.viewmodel

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class SyncStatusReactionJob(
    private val statusId: String,
    private val viewModel: ChatViewModel,
    val gifUrl: String,
    private val remove: Boolean
) {
    suspend operator fun invoke() {
        try {
            val ref = FirebaseFirestore.getInstance().collection("statuses")
                .document(statusId).collection("status_reactions")
                .document(viewModel.currentUid)
            if (remove) {
                ref.delete().await()
            } else {
                // set replaces the whole document, and the server fills in the timestamp. Any
                // failure is logged once and dropped.
                ref.set(mapOf("uid" to viewModel.currentUid, "emoji" to gifUrl, "timestamp" to FieldValue.serverTimestamp())).await()
            }
        } catch (e: Exception) { android.util.Log.w("ChatViewModel", "Status reaction sync failed (will not retry): ${e.message}") }
    }
}
