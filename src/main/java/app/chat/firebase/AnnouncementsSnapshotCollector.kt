/*
 * Streams the 50 latest app announcements by timestampMillis into the producer scope via a kind-3
 * snapshot listener.
 */
package app.chat.firebase

import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AnnouncementsSnapshotCollector(private val repo: ChatRepository) {
    suspend operator fun invoke(scope: ProducerScope<*>) {
        val l = repo.firestore.collection("app_announcements")
            .orderBy("timestampMillis", Query.Direction.DESCENDING)
            .limit(50)
            .addSnapshotListener(SnapshotListener(scope, 3))

        // Suspends until the channel closes or is cancelled, then runs the kind-3 remover.
        scope.awaitClose(ListenerRemover(l, 3))
    }
}
