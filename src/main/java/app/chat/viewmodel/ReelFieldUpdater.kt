/*
 * Toggles one user id inside an array field of a reel document, in a Firestore transaction. The
 * field is read and rewritten in the same transaction, so the flip is based on the value read
 * there. Any failure leaves the document unchanged and is ignored.
 */
package app.chat.viewmodel

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

internal class ReelFieldUpdater(private val reelId: String, private val field: String, private val toUid: String) {
    suspend fun run() {
        try {
        val ref = FirebaseFirestore.getInstance().collection("reels").document(reelId)
            FirebaseFirestore.getInstance().runTransaction { tx ->
                val snap = tx.get(ref)
                val list = (snap.get(field) as? List<String>) ?: emptyList()
                // For a list [a, b], toUid b gives [a] and toUid c gives [a, b, c]. A missing
                // field or a field that is not a list counts as empty, so the first toggle adds
                // the id.
                val flipped = if (toUid in list) list - toUid else list + toUid
                tx.update(ref, mapOf(field to flipped))
                null
            }.await()
        } catch (_: Exception) {
            // Swallow failures.
        }
    }
}
