/*
 * Streams unreviewed security alerts from Firestore into a producer channel. run must be called
 * inside a producer scope; it registers a snapshot listener, then suspends until the channel
 * closes and removes that listener.
 */
package app.chat.firebase

import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SecurityAlertsListener(
    private val repository: ChatRepository
) {
    /**
     * Listens for the latest unreviewed security alerts until the scope closes.
     */
    suspend fun run(scope: ProducerScope<QuerySnapshot>) {
        // Holds the newest 50 by createdAtMillis; trySend drops a snapshot instead of blocking
        // when the channel is full.
        val reg = repository.firestore
            .collection("securityAlerts")
            .whereEqualTo("adminReviewed", false)
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .limit(50)
            .addSnapshotListener { snap, e ->
                if (e != null) scope.close(e) else if (snap != null) scope.trySend(snap)
            }

        scope.awaitClose { reg.remove() }
    }
}
