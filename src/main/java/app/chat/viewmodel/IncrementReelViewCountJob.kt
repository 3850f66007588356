package app.chat.viewmodel

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/** Increments the view count of a reel, ignoring failures. */
suspend fun incrementReelViewCount(reelId: String) {
    // Firestore applies the increment atomically on the server, so concurrent views are not lost.
    try { FirebaseFirestore.getInstance().collection("reels").document(reelId).update("viewCount", FieldValue.increment(1L)).await() }
    catch (_: Exception) {}
}
