package app.chat.firebase

import com.drarito.chat.data.model.Result
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

/**
 * Sets the signed-in user's merchant account: its business name and category, and whether it is
 * on (watchMerchants lists the users whose account is on).
 */
suspend fun ChatRepository.updateMerchantProfile(businessName: String?, category: String?, isMerchant: Boolean): Result<Unit> {
    val uid = currentUserId
    if (uid.isEmpty()) return Result.Error("Not signed in")
    return try {
        firestore.collection("users").document(uid).set(
            mapOf("isMerchant" to isMerchant, "merchantBusinessName" to businessName.orEmpty(), "merchantCategory" to category.orEmpty()), SetOptions.merge()
        ).await()
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Error(e.message ?: "Request failed")
    }
}
