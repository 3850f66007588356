/*
 * Submits a doctor application with name and license details, raises a submitting flag while it
 * runs, and shows a message chosen by the repository's Result.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

class SubmitApplicationJob(
    private val viewModel: ChatViewModel,
    private val firstName: String,
    private val lastName: String,
    private val licenseNumber: String,
    private val licenseType: String,
) {
    suspend fun run() {
        viewModel.isSubmitting.value = true
        // A result that is neither Success nor Error shows no message.
        when (val phi = viewModel.chatRepository.submitDoctorApplication(firstName, lastName, licenseNumber, licenseType)) {
            is Result.Success -> viewModel.showError("✅ Application submitted — an admin will verify your license before approval")
            is Result.Error -> MiscHelpers.sendMessage("Couldn't submit: ", phi.message, viewModel)
            else -> Unit
        }
        // Cleared only after the message step has run.
        viewModel.isSubmitting.value = false
    }
}
