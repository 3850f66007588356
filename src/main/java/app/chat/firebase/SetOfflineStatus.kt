/*
 * Marks one user offline in a single Firestore update: it clears fcmToken, sets isOnline false,
 * stamps lastSeen with server time, and suspends until the update completes.
 */
package app.chat.firebase

import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.tasks.await

/** Set the current user as offline. */
class SetOfflineStatus(private val repo: ChatRepository, private val uid: String) {
    suspend fun setOffline(): Void? = repo.firestore.collection("users").document(uid)
        .update("fcmToken", "", "isOnline", false, "lastSeen", FieldValue.serverTimestamp())
        .await()
}
