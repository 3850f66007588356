/*
 * Streams published fake drug reports into the producer, sending the full parsed list again on
 * every snapshot.
 */
package app.chat.firebase

import com.drarito.chat.data.model.FakeDrugReport
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ChatRepository.observeFakeDrugReports(send: ProducerScope<List<FakeDrugReport>>) {
    val registration = firestore.collection("fakeDrugReports")
        .whereEqualTo("status", "published")
        .addSnapshotListener { snap, _ ->
            send.trySend(snap?.documents.orEmpty().mapNotNull { it.toFakeDrugReport() })
        }
    // Suspends until the channel closes, then detaches the listener.
    send.awaitClose { registration.remove() }
}
