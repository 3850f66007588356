/*
 * Streams pending fake-drug reports from Firestore while the flow is collected, re-emitting the
 * full mapped list on every snapshot and an empty list on a listener error. The query has no
 * orderBy, so the list is not sorted by createdAtMillis.
 */
package app.chat.firebase

import com.drarito.chat.data.model.FakeDrugReport
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FakeDrugReportsWatcher(private val repo: ChatRepository) {
    fun watch(): Flow<List<FakeDrugReport>> = callbackFlow {
        val listener = repo.firestore.collection("fakeDrugReports")
            .whereEqualTo("status", "pending")
            .addSnapshotListener { snap, err ->
                trySend(if (err != null) emptyList() else snap?.documents?.map {
                    // The id is the document id; a missing createdAtMillis reads as 0.
                    FakeDrugReport(it.id, it.getString("reporterUid").orEmpty(), it.getString("drugName").orEmpty(), it.getString("nafdacNumber").orEmpty(), it.getString("description").orEmpty(), it.getString("photoUrl").orEmpty(), it.getString("whereObtained").orEmpty(), it.getString("stateOrArea").orEmpty(), it.getString("status").orEmpty(), it.getLong("createdAtMillis") ?: 0L)
                } ?: emptyList())
            }
        // Removes the snapshot listener once the collector cancels.
        awaitClose { listener.remove() }
    }
}
