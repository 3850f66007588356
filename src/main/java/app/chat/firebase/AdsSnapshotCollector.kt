/*
 * Feeds up to 100 approved ads, newest createdAtMillis first, into the caller's producer scope
 * through a snapshot listener given kind 4.
 */
package app.chat.firebase

import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AdsSnapshotCollector(private val repo: ChatRepository) {
    suspend operator fun invoke(scope: ProducerScope<*>) {
        val l = repo.firestore.collection("ads")
            .whereEqualTo("status", "approved")
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .limit(100)
            .addSnapshotListener(SnapshotListener(scope, 4))

        // awaitClose suspends until the channel closes or is cancelled, then runs the remover
        // built with the same kind.
        scope.awaitClose(ListenerRemover(l, 4))
    }
}
