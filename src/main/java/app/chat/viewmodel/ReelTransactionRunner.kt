/*
 * Likes a reel once for ownerId in a Firestore transaction. The transaction reads likedBy and
 * increments likeCount only when the id is absent, so a repeat like leaves both fields unchanged.
 * onComplete runs only after a successful commit.
 */
package app.chat.viewmodel

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

internal class ReelTransactionRunner(private val reelId: String, private val onComplete: () -> Unit, private val ownerId: String) {
    suspend fun run() {
        try {
            val ref = FirebaseFirestore.getInstance().collection("reels").document(reelId)
            // Transactional: increments only if uid not already in likedBy.
            FirebaseFirestore.getInstance().runTransaction { tx ->
                val snap = tx.get(ref)
                @Suppress("UNCHECKED_CAST")
                val likedBy = (snap.get("likedBy") as? List<String>) ?: emptyList()
                if (ownerId !in likedBy) {
                    tx.update(
                        ref,
                        mapOf(
                            "likeCount" to FieldValue.increment(1),
                            "likedBy" to FieldValue.arrayUnion(ownerId),
                        ),
                    )
                }
            }.await()
        } catch (_: Exception) {
            // On any failure the like is abandoned and onComplete is skipped.
            return
        }
        // Exceptions thrown by the completion callback are swallowed, so they never reach the
        // caller.
        try { onComplete() } catch (_: Exception) {}
    }
}
