/*
 * Streams Firestore snapshots of users whose sellerStatus is approved into a producer channel
 * until that channel closes.
 */
package app.chat.firebase

import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SellerStatusListener(
    private val repository: ChatRepository
) {
    /**
     * Listens for approved sellers in Firestore until the scope closes.
     */
    suspend fun run(scope: ProducerScope<QuerySnapshot>) {
        // There is no ordering or limit, so each snapshot covers every approved user; a listener
        // error closes the channel with that error.
        val reg = repository.firestore
            .collection("users")
            .whereEqualTo("sellerStatus", "approved")
            .addSnapshotListener { snap, e ->
                if (e != null) scope.close(e) else if (snap != null) scope.trySend(snap)
            }

        scope.awaitClose { reg.remove() }
    }
}
