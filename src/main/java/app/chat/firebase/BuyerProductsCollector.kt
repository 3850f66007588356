/*
 * Streams the products whose buyerUid equals the signed-in user's id, sending the whole mapped
 * list again on each Firestore snapshot until the consumer closes the channel.
 */
package app.chat.firebase

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<List<BuyerProductDto>>.buyerProductsCollector(
    repository: ChatRepository
) {
    // No orderBy, so this query needs no composite index.
    val registration = repository.firestore
        .collection("products")
        .whereEqualTo("buyerUid", repository.getCurrentUserId())
        .addSnapshotListener { snapshot, error ->
            if (error != null || snapshot == null) { trySend(emptyList()); return@addSnapshotListener }
            // Documents that the converter maps to null are dropped instead of failing the list.
            trySend(snapshot.documents.mapNotNull { it.toBuyerProductDto() })
        }
    awaitClose { registration.remove() }
}
