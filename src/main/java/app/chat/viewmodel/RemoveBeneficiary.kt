/*
 * Raises the notifications flag around one remove call. On success it shows a message and calls
 * removeBeneficiaryDone. On failure it shows the exception message, which reads null if there is
 * none.
 */
package app.chat.viewmodel

/** Removes the beneficiary [beneficiaryId] and reports the outcome as a message. */
class RemoveBeneficiary(
    private val viewModel: ChatViewModel,
    private val beneficiaryId: String,
) {
    suspend fun invoke() {
        viewModel.setNotificationsEnabled(true)
        try {
            viewModel.callRepo.removeBeneficiary(beneficiaryId)
            viewModel.showError("Beneficiary removed"); viewModel.removeBeneficiaryDone()
        } catch (e: Exception) { viewModel.showError(e.message.toString()) }
        finally { viewModel.setNotificationsEnabled(false) }
    }
}
