/*
 * Emits the live list of users whose isMerchant field is true, mapping each Firestore snapshot
 * through toUser and skipping documents that yield null.
 */
package app.chat.firebase

import com.drarito.chat.data.model.User
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Watches all users with isMerchant = true. */
suspend fun ChatRepository.watchMerchants(): Flow<List<User>> = callbackFlow {
    val listener = firestore.collection("users")
        .whereEqualTo("isMerchant", true)
        .addSnapshotListener { snapshot, _ ->
            if (snapshot != null) trySend(snapshot.documents.mapNotNull { it.toUser() })
        }
    // Removes the listener when collection stops.
    awaitClose { listener.remove() }
}
