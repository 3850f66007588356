/*
 * Streams reviews whose target is the given seller, sending the full parsed list per snapshot; the
 * listener is removed when the channel closes.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Review
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ChatRepository.observeSellerReviews(sellerUid: String, send: ProducerScope<List<Review>>) {
    val registration = firestore.collection("reviews")
        .whereEqualTo("targetType", "seller")
        .whereEqualTo("targetSellerUid", sellerUid)
        .addSnapshotListener { snap, _ ->
            send.trySend(snap?.documents.orEmpty().mapNotNull { it.toReviewOrNull() })
        }
    send.awaitClose { registration.remove() }
}
