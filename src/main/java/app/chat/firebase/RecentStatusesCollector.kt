/*
 * Streams Firestore statuses newer than 24 hours into a ProducerScope, newest first, until the
 * scope closes.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Status
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Recent statuses (last 24h), newest first. */
internal class RecentStatusesCollector(private val chatApi: ChatRepository) {

    suspend fun collect(collector: ProducerScope<List<Status>>) {
        // The cutoff is fixed once, in whole seconds, at 86,400 seconds before the call. The
        // listener keeps this same query, so statuses that age past it while listening are not
        // dropped.
        val since = Timestamp(System.currentTimeMillis() / 1000 - 86_400, 0)
        val registration = chatApi.firestore.collection("statuses")
            .whereGreaterThan("timestamp", since)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener { snap, err ->
                if (err != null) {
                    // A listener error closes the channel with that error, which ends awaitClose
                    // and removes the listener.
                    collector.close(err)
                    return@addSnapshotListener
                }
                // Documents that fail to map are skipped, and each status gets its document id.
                val statuses = (snap?.documents ?: emptyList()).mapNotNull { it.toObject(Status::class.java)?.copy(id = it.id) }
                collector.trySend(statuses)
            }
        collector.awaitClose { registration.remove() }
    }
}
