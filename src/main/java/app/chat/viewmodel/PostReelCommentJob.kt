package app.chat.viewmodel

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.ReelComment
import kotlinx.coroutines.tasks.await

/**
 * Persist a public reel comment to Firestore
 * (subcollection `live_reels/{id}/comments`) and increment the
 * parent reel's commentCount aggregate. On failure the optimistic
 * comment is removed from local state and an error is shown.
 */
internal suspend fun ChatViewModel.postReelComment(reelId: String, authorUid: String, text: String, createdAt: Timestamp, optimistic: ReelComment) {
    // An exception from the comment add ends up in the catch; a failed count increment is ignored.
    try {
        val commentRef = FirebaseFirestore.getInstance()
            .collection("live_reels").document(reelId)
            .collection("comments")
        // The count is bumped only after the comment add succeeds, and the two writes are not
        // atomic.
        commentRef.add(mapOf(
            "authorUid" to authorUid,
            "authorName" to (getSignedInUser()?.name ?: "drariTo User"),
            "authorEmoji" to (getSignedInUser()?.emoji ?: "😊"),
            "text" to text,
            "createdAt" to createdAt,
        )).await()

        // Bump aggregate on parent reel doc.
        try {
            FirebaseFirestore.getInstance()
                .collection("live_reels").document(reelId)
                .update("commentCount", FieldValue.increment(1))
                .await()
        } catch (_: Exception) {
            // The comment is saved; a missed count bump must not roll it back.
        }
    } catch (_: Exception) {
        // Roll back the optimistic local append and warn the user.
        callParticipants.value = callParticipants.value.filterNot { it.id == optimistic.id }
        showError("Couldn't post comment — check your connection")
    }
}
