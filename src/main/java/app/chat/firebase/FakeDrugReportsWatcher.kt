package app.chat.firebase

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FakeDrugReportsWatcher(private val repo: ChatRepository) {
    /**
     * Emits pending fake-drug reports, unordered; a listener error emits an empty list instead of
     * failing the flow.
     */
    fun watch(): Flow<List<FakeDrugReport>> = callbackFlow {
        val listener = repo.firestore.collection("fakeDrugReports")
            .whereEqualTo("status", "pending")
            .addSnapshotListener { snap, err ->
                trySend(if (err != null) emptyList() else snap?.documents?.map {
                    // The id is the document id. A missing rewardExtension reads as 0, and a
                    // missing rewardGranted reads as false.
                    FakeDrugReport(it.id, it.getString("claimantId").orEmpty(), it.getString("claimantName").orEmpty(), it.getString("claimantPhone").orEmpty(), it.getString("claimantWhatsApp"), it.getString("claimantEmail"), it.getString("claimantAddress"), it.getString("claimType").orEmpty(), it.getString("drugName").orEmpty(), it.getString("brand"), it.getString("manufacturer"), it.getString("batchNumber"), it.getString("partnerPharmacyId"), it.getString("partnerPharmacyName"), it.getString("explanation").orEmpty(), it.getString("damageDescription").orEmpty(), it.getString("proofImageUrl"), it.getString("usageProofImageUrl"), it.getString("selfieWithProductUrl"), it.getString("status").orEmpty(), it.getString("aiResult"), it.getString("resolutionNote"), it.getLong("rewardExtension") ?: 0L, it.getBoolean("rewardGranted") ?: false, it.getLong("createdAtMillis") ?: 0L)
                } ?: emptyList())
            }
        // Closing the flow detaches the listener.
        awaitClose { listener.remove() }
    }
}
