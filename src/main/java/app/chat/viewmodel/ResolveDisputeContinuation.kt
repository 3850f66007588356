/*
 * Sends a dispute resolution, with an optional amount, through callRepo, raising isRecording
 * during the call and reporting success or the error message.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

suspend fun ChatViewModel.resolveDispute(disputeId: String, resolution: String, amount: Long?) {
        isRecording.value = true
        try {
            callRepo.resolvePurchaseDispute(disputeId, resolution, amount)
            showError("✅ Dispute resolved")
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Couldn't resolve: ", e.message, this)
        }
        isRecording.value = false

}
