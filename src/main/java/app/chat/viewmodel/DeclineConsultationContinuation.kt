/*
 * Declines a consultation through the declineConsultation cloud function. The view model stays
 * muted while the call runs, and success or failure is reported through showError.
 */
package app.chat.viewmodel

class DeclineConsultationContinuation(
    private val consultationId: String,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        viewModel.setMuted(true)
        try {
            viewModel.callRepo.callCloudFunction(
                            "declineConsultation",
                            hashMapOf<String, String>("consultationId" to consultationId)
                    )
            // The success notice also goes through showError, which is the only feedback channel
            // used here.
            viewModel.showError(
                        "Declined — reassigning to another doctor if one's available"
                )
        } catch (e: Exception) {
            viewModel.showError("Couldn't decline: ${e.message}")
        }
        viewModel.setMuted(false)
    }
}
