package app.chat.viewmodel

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/** Appends a like from the given user to the live reel. */
suspend fun likeLiveReel(reelId: String, userId: String) {
    try {
        // A repeat like leaves likedBy unchanged but still adds one to likeCount; errors are
        // swallowed.
        FirebaseFirestore.getInstance()
            .collection("live_reels").document(reelId)
            .update(
                "likedBy",    FieldValue.arrayUnion(userId),
                "likeCount",  FieldValue.increment(1L),
            )
            .await()
    } catch (_: Exception) {}
}
