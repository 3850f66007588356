/*
 * Records that the signed-in user viewed a status by writing a document into that status's
 * status_views subcollection in Firestore. Failures are logged through Logger2 and are not shown
 * to the user.
 */
package app.chat.viewmodel

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

class RecordStatusView(
    private val statusId: String,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        try {
            // The document id is the viewer's uid, so repeat views rewrite the same document.
            // Merge keeps fields that are not in this map, viewedAt takes the server's time, and a
            // missing user gives empty name and photoUrl.
            FirebaseFirestore.getInstance()
                .collection("statuses").document(statusId).collection("status_views")
                .document(viewModel.getCurrentUid2())
                .set(mapOf(
                    "uid" to viewModel.getCurrentUid2(),
                    "name" to (viewModel.getSignedInUser()?.name ?: ""),
                    "photoUrl" to (viewModel.getSignedInUser()?.photoUrl ?: ""),
                    "viewedAt" to FieldValue.serverTimestamp(),
                ), SetOptions.merge())
                .await()
        } catch (e: Exception) {
            Logger2.log("Status view record failed: ", e.message, "ChatViewModel")
        }
    }
}
