/*
 * Streams the signed-in user's subscription document, emitting null when no user is signed in or
 * the listener fails.
 */
package app.chat.firebase

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SubscriptionWatcher(private val repo: ChatRepository, private val suffix: String) {
    fun watch(): Flow<Subscription?> = callbackFlow {
        // Without a signed-in user there is no subscription document to listen to.
        if (repo.getCurrentUserId().isEmpty()) { trySend(null); awaitClose { }; return@callbackFlow }
        // For user u1 and suffix x the id is u1_x.
        val docId = "${repo.getCurrentUserId()}_$suffix"
        // A snapshot of a document that does not exist is still non-null, so it maps to a
        // Subscription with empty and zero fields rather than to null.
        val listener = repo.firestore.collection("subscriptions").document(docId)
            .addSnapshotListener { snap, err ->
                trySend(if (err != null) null else snap?.let { Subscription(it.id, it.getString("userId").orEmpty(), it.getString("planId").orEmpty(), it.getLong("startDate") ?: 0L, it.getLong("endDate") ?: 0L, it.getLong("provisionalDaysAdded") ?: 0L, it.getBoolean("autoRenew") ?: false, it.getString("status").orEmpty(), it.getLong("createdAtMillis") ?: 0L) })
            }
        awaitClose { listener.remove() }
    }
}
