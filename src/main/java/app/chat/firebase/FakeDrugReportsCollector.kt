/*
 * Wraps a Firestore snapshot listener as a channel producer, and each snapshot's list replaces the
 * previous one.
 */
package app.chat.firebase

import com.drarito.chat.data.model.FakeDrugReport
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Live stream of fake-drug reports created by the signed-in user.
 */
suspend fun ProducerScope<List<FakeDrugReport>>.fakeDrugReportsCollector(
    repository: ChatRepository
) {
    // A listener error or a null snapshot sends an empty list, so consumers see a failure the same
    // way as having no reports.
    val registration = repository.firestore
        .collection("fakeDrugReports")
        .whereEqualTo("reporterUid", repository.getCurrentUserId())
        .addSnapshotListener { snapshot, error ->
            if (error != null || snapshot == null) { trySend(emptyList()); return@addSnapshotListener }
            trySend(snapshot.documents.mapNotNull { it.toFakeDrugReport() })
        }
    // Removes the listener only once the consumer cancels or closes the channel.
    awaitClose { registration.remove() }
}
