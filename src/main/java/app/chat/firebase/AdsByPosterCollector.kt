package app.chat.firebase

import com.drarito.chat.data.model.Ad
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Live stream of ads posted by [posterUid], newest first. The equality
 * filter on `posterUid` combined with the ordering on `createdAtMillis`
 * needs a composite index on the `ads` collection.
 */
suspend fun ProducerScope<List<Ad>>.adsByPosterCollector(
    repository: ChatRepository,
    posterUid: String
) {
    val registration = repository.firestore
        .collection("ads")
        .whereEqualTo("posterUid", posterUid)
        .orderBy("createdAtMillis", Query.Direction.DESCENDING)
        .addSnapshotListener { snapshot, error ->
            if (error != null || snapshot == null) { trySend(emptyList()); return@addSnapshotListener }
            // Documents that `toAd()` maps to null are dropped. On error an empty list is sent,
            // and the channel stays open.
            trySend(snapshot.documents.mapNotNull { it.toAd() })
        }
    // Detaches the Firestore listener when the collector is cancelled.
    awaitClose { registration.remove() }
}
