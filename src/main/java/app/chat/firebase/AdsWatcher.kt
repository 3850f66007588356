package app.chat.firebase

import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AdsWatcher(private val repo: ChatRepository) {
    /**
     * Emits pending ads, newest first; a listener error emits an empty list.
     */
    fun watch(): Flow<List<Legacy>> = callbackFlow {
        // Filtering on status while ordering by createdAtMillis needs a Firestore composite index
        // for this query to run.
        val listener = repo.firestore.collection("ads")
            .whereEqualTo("status", "pending")
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .addSnapshotListener { snap, err ->
                trySend(if (err != null) emptyList() else snap?.documents?.map {
                    // Missing counters and timestamps read as 0; targeting fields stay null when
                    // absent.
                    Legacy(it.id, it.getString("adType").orEmpty(), it.getString("title").orEmpty(), it.getString("description").orEmpty(), it.getLong("price") ?: 0L, it.getString("mediaUrl").orEmpty(), it.getString("targetRole").orEmpty(), it.getString("targetRegion"), it.getString("targetState"), it.getString("targetCategory"), it.getString("targetCondition"), it.getString("ownerId").orEmpty(), it.getString("status").orEmpty(), it.getLong("impressions") ?: 0L, it.getLong("clicks") ?: 0L, it.getLong("expiresAtMillis") ?: 0L, it.getLong("createdAtMillis") ?: 0L)
                } ?: emptyList())
            }
        // Closing the flow detaches the listener.
        awaitClose { listener.remove() }
    }
}
