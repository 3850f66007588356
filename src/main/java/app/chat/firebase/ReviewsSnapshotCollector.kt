/*
 * Streams every review, newest createdAtMillis first and with no limit, into the producer scope
 * using a kind-2 snapshot listener.
 */
package app.chat.firebase

import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ReviewsSnapshotCollector(private val repo: ChatRepository) {
    suspend operator fun invoke(scope: ProducerScope<*>) {
        val l = repo.firestore.collection("reviews")
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .addSnapshotListener(SnapshotListener(scope, 2))

        // Suspends until the channel closes or is cancelled, then runs the kind-2 remover.
        scope.awaitClose(ListenerRemover(l, 2))
    }
}
