/*
 * Writes one user's disappearing-message timer into the conversation document under a per-user key
 * of disappearingTimerBy, and silently ignores any Firestore failure.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.firestore.FirebaseFirestore

internal suspend fun disappearingTimerJob(
    conversationId: String,
    userId: String,
    timerDuration: Long
) {
    try {
        FirebaseFirestore.getInstance()
            .collection("conversations")
            .document(conversationId)
            .update("disappearingTimerBy.$userId", timerDuration)
            .await()
    } catch (_: Exception) {}
}
