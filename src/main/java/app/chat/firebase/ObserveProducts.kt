/*
 * Streams products newest first, capped at 200, sending the whole parsed list again on each
 * snapshot until the channel closes.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Product
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Observe the newest 200 products.
 */
suspend fun ChatRepository.observeProducts(send: ProducerScope<List<Product>>) {
    val registration = firestore.collection("products")
        .orderBy("createdAtMillis", Query.Direction.DESCENDING)
        .limit(200)
        .addSnapshotListener { snap, _ ->
            val products = snap?.documents.orEmpty().mapNotNull { it.toProductOrNull() }
            // Unconvertible documents were dropped, so the list may hold fewer than 200 items.
            send.trySend(products)
        }
    send.awaitClose { registration.remove() }
}
