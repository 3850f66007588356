/*
 * Marks a consultation complete through the completeConsultation cloud function, raising isSending
 * while the call runs and reporting the result.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

suspend fun ChatViewModel.completeConsultation(consultationId: String) {
        isSending.value = true
        try {
            callRepo.callCloudFunction(
                "completeConsultation",
                hashMapOf("consultationId" to consultationId)
            )
            showError("✅ Consultation completed")
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Couldn't complete: ", e.message, this)
        }
        // Cleared after a success or a caught exception alike.
        isSending.value = false

}
