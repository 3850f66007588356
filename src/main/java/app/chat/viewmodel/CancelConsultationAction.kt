/*
 * Runs the cancelConsultation cloud function for one consultation while the view model is muted,
 * and reports the outcome or the exception message through showError.
 */
package app.chat.viewmodel

/** Cancels a consultation and reports the refund to the wallet. */
class CancelConsultationAction(private val viewModel: ChatViewModel, private val consultationId: String) {
    suspend operator fun invoke() {
        viewModel.setMuted(true)
        try {
            viewModel.callRepo.callCloudFunction("cancelConsultation", mapOf("consultationId" to consultationId))
            viewModel.showError("Cancelled — refunded to your wallet")
        } catch (e: Exception) {
            viewModel.showError("Couldn't cancel: ${e.message}")
        }
        // Reached after either branch, since the catch takes any Exception.
        viewModel.setMuted(false)
    }
}
