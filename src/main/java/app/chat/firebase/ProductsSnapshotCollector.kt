/*
 * Streams up to 100 products set for delivery and awaiting a rider, newest createdAtMillis first,
 * into the producer scope.
 */
package app.chat.firebase

import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ProductsSnapshotCollector(private val repo: ChatRepository) {
    suspend operator fun invoke(scope: ProducerScope<*>) {
        // Both equality filters must match; the listener and the remover share kind 5.
        val l = repo.firestore.collection("products")
            .whereEqualTo("fulfillmentMode", "delivery")
            .whereEqualTo("deliveryStatus", "awaiting_rider")
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .limit(100)
            .addSnapshotListener(SnapshotListener(scope, 5))

        scope.awaitClose(ListenerRemover(l, 5))
    }
}
