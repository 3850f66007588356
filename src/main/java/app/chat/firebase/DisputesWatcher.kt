/*
 * Streams open disputes from Firestore, newest createdAtMillis first, for as long as the flow is
 * collected. Each snapshot is rebuilt into a complete Dispute list. A listener error emits an
 * empty list, and cancelling collection removes the listener.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Dispute
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class DisputesWatcher(private val repo: ChatRepository) {
    fun watch(): Flow<List<Dispute>> = callbackFlow {
        val listener = repo.firestore.collection("disputes")
            .whereEqualTo("status", "open")
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .addSnapshotListener { snap, err ->
                trySend(if (err != null) emptyList() else snap?.documents?.map {
                    // The id comes from the document id. Missing amounts and timestamps read as 0
                    // and missing text as empty, so an absent resolvedAtMillis cannot be told
                    // apart from 0.
                    Dispute(it.id, it.getString("relatedType").orEmpty(), it.getString("relatedId").orEmpty(), it.getString("raisedByUid").orEmpty(), it.getString("againstUid").orEmpty(), it.getString("reason").orEmpty(), it.getString("description").orEmpty(), it.getString("evidencePhotoUrl").orEmpty(), it.getLong("amountKobo") ?: 0L, it.getString("status").orEmpty(), it.getString("adminNotes").orEmpty(), it.getString("resolvedByAdminUid").orEmpty(), it.getLong("createdAtMillis") ?: 0L, it.getLong("resolvedAtMillis") ?: 0L)
                } ?: emptyList())
            }
        awaitClose { listener.remove() }
    }
}
