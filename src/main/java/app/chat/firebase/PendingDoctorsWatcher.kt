/*
 * Streams users whose doctorStatus is pending, mapping every matching users document into a User
 * on each snapshot. A listener error emits an empty list, and cancelling collection removes the
 * listener.
 */
package app.chat.firebase

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PendingDoctorsWatcher(private val repo: ChatRepository) {
    fun watch(): Flow<List<User>> = callbackFlow {
        val listener = repo.firestore.collection("users")
            .whereEqualTo("doctorStatus", "pending")
            .addSnapshotListener { snap, err ->
                trySend(if (err != null) emptyList() else snap?.documents?.map {
                    // The uid is read from the uid field, not the document id, so a document
                    // without that field gives an empty uid. An absent role defaults to buyer, and
                    // absent sellerTier, doctorStatus and disabilityStatus default to none.
                    // Optional fields such as licenseNumber stay null.
                    User(it.getString("uid").orEmpty(), it.getString("name").orEmpty(), it.getString("email").orEmpty(), it.getString("phone").orEmpty(), it.getString("role") ?: "buyer", it.getString("profilePicUrl"), it.getString("fcmToken").orEmpty(), it.getBoolean("isOnline") ?: false, it.getLong("lastSeen") ?: 0L, it.getString("sellerStatus"), it.getString("sellerTier") ?: "none", it.getString("doctorStatus") ?: "none", it.getString("doctorSubRole"), it.getString("licenseNumber"), it.getString("specialization"), it.getString("degreeFront"), it.getString("degreeBack"), it.getString("disabilityStatus") ?: "none", it.getString("disabilityType"), it.getString("disabilityDegree"), it.getString("disabilityCertUrl"), it.getBoolean("isDeleted") ?: false, it.getBoolean("isBanned") ?: false, it.getString("banCategory"), it.getString("bannedBy"), it.getLong("createdAtMillis") ?: 0L)
                } ?: emptyList())
            }
        awaitClose { listener.remove() }
    }
}
