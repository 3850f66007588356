/*
 * Streams the channels stored in the current user's followedChannels subcollection, one full list
 * per snapshot.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<List<Channel>>.followedChannelsCollector(repository: ChatRepository) {
    // With no user id there is no user document to listen under, so it sends one empty list and
    // waits for close without attaching a listener.
    if (repository.getCurrentUserId().isEmpty()) { trySend(emptyList()); awaitClose { }; return }
    // Followed channels are read from the user's `followedChannels` subcollection.
    val registration = repository.firestore
        .collection("users")
        .document(repository.getCurrentUserId())
        .collection("followedChannels")
        .addSnapshotListener { snapshot, error ->
            if (error != null || snapshot == null) { trySend(emptyList()); return@addSnapshotListener }
            trySend(snapshot.documents.mapNotNull { it.toChannel() })
        }
    awaitClose { registration.remove() }
}
