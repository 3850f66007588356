/*
 * Streams every channel, newest createdAtMillis first and with no limit, into the producer scope
 * using a kind-1 snapshot listener.
 */
package app.chat.firebase

import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ChannelsSnapshotCollector(private val repo: ChatRepository) {
    suspend operator fun invoke(scope: ProducerScope<*>) {
        val l = repo.firestore.collection("channels")
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .addSnapshotListener(SnapshotListener(scope, 1))

        // Suspends until the channel closes or is cancelled, then runs the kind-1 remover.
        scope.awaitClose(ListenerRemover(l, 1))
    }
}
