/*
 * Streams the signed-in user's blood pressure readings, oldest first by timestampMillis, as a full
 * list on each snapshot. With no user id it emits one empty list and waits for close. Otherwise it
 * registers two listeners, one on the user document and one on its bpReadings subcollection, and
 * removes both when the collector closes.
 */
package app.chat.firebase

import com.drarito.chat.data.model.BpReading
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class UserBpObserver(
    private val repository: ChatRepository
) {
    suspend fun observe(collector: ProducerScope<List<BpReading>>) {
        val uid = repository.getCurrentUserId()
        if (uid.isEmpty()) {
            collector.trySend(emptyList<BpReading>())
            // Suspends until the collector closes; there is nothing to clean up on this path.
            collector.awaitClose { }
            return
        }

        // Replaced with the user document's fields on each successful snapshot, or with an empty
        // map when the document has no data.
        var latestProfile: Map<String, Any> = emptyMap()
        val userReg = repository.firestore.collection("users").document(uid)
            .addSnapshotListener { snap, err ->
                if (err == null && snap != null) latestProfile = snap.data ?: emptyMap()
            }

        // A snapshot error or null snapshot is skipped without closing the stream.
        val reg = repository.firestore.collection("users").document(uid).collection("bpReadings")
            .orderBy("timestampMillis", Query.Direction.ASCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null || snapshot == null) return@addSnapshotListener
                // Missing numbers default to 0, so incomplete documents still produce readings.
                val list = snapshot.documents.mapNotNull { doc ->
                    BpReading(
                        id = doc.id,
                        systolic = doc.getLong("systolic")?.toInt() ?: 0,
                        diastolic = doc.getLong("diastolic")?.toInt() ?: 0,
                        pulse = doc.getLong("pulse")?.toInt() ?: 0,
                        time = doc.getString("time") ?: "",
                        date = doc.getString("date") ?: "",
                        timestampMillis = doc.getLong("timestampMillis") ?: 0L
                    )
                }
                // trySend drops the list rather than suspend if the channel cannot take it; the
                // next snapshot carries the whole list again.
                collector.trySend(list)
            }
        // Removes both listeners, so neither keeps firing after the collector stops.
        collector.awaitClose { reg.remove(); userReg.remove() }
    }
}
