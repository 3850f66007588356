/*
 * Streams the consultations whose doctorUid is the current user's id, sending a new list for each
 * snapshot.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Consultation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<List<Consultation>>.doctorConsultationsCollector(
    repository: ChatRepository
) {
    // No orderBy, so this query needs no composite index.
    val registration = repository.firestore
        .collection("consultations")
        .whereEqualTo("doctorUid", repository.getCurrentUserId())
        .addSnapshotListener { snapshot, error ->
            if (error != null || snapshot == null) { trySend(emptyList()); return@addSnapshotListener }
            // Each emission is the whole current result set, not a delta; documents that the
            // converter maps to null are skipped.
            trySend(snapshot.documents.mapNotNull { it.toConsultation() })
        }
    awaitClose { registration.remove() }
}
