/*
 * Suspends until it has read every conversation whose participantIds contains userId; a failed
 * query throws.
 */
package app.chat.firebase

import kotlinx.coroutines.tasks.await
import com.google.firebase.firestore.QuerySnapshot

internal suspend fun queryConversations(store: ChatRepository, userId: String): QuerySnapshot {
    return store.firestore.collection("conversations")
        .whereArrayContains("participantIds", userId)
        .get()
        .await()
}
