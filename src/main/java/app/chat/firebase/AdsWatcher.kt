/*
 * Streams pending ads from Firestore, newest createdAtMillis first, while the flow is collected.
 * Every snapshot is mapped into a full list of Ad values. A listener error is sent as an empty
 * list and does not close the flow.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Ad
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AdsWatcher(private val repo: ChatRepository) {
    fun watch(): Flow<List<Ad>> = callbackFlow {
        val listener = repo.firestore.collection("ads")
            .whereEqualTo("status", "pending")
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .addSnapshotListener { snap, err ->
                trySend(if (err != null) emptyList() else snap?.documents?.map {
                    // A missing createdAtMillis reads as 0.
                    Ad(it.id, it.getString("posterUid").orEmpty(), it.getString("posterName").orEmpty(), it.getString("title").orEmpty(), it.getString("description").orEmpty(), it.getString("imageUrl").orEmpty(), it.getString("contactInfo").orEmpty(), it.getString("category").orEmpty(), it.getString("status").orEmpty(), it.getString("rejectionReason").orEmpty(), it.getLong("createdAtMillis") ?: 0L)
                } ?: emptyList())
            }
        // Keeps the flow open until the collector cancels, then detaches the listener so no
        // snapshots arrive after collection ends.
        awaitClose { listener.remove() }
    }
}
