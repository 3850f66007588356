/*
 * Sends a report built from six text fields through the repository's reportFakeDrug extension,
 * marking the view model busy while it runs; success shows a notice and fires the caller's action.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import app.chat.firebase.reportFakeDrug
import app.chat.ui2.DelegatingAction
import com.drarito.chat.data.model.Result

internal class SubmitReport(
    private val viewModel: ChatViewModel,
    private val subject: String,
    private val details: String,
    private val category: String,
    private val location: String,
    private val evidence: String,
    private val reason: String,
    private val onSuccess: DelegatingAction,
) {
    suspend fun run() {
        viewModel.isBusy.value = true
        when (val result = viewModel.chatRepository.reportFakeDrug(subject, details, category, location, evidence, reason)) {
            is Result.Success -> {
                viewModel.showError("✅ Report submitted for review")
                // onSuccess runs only for Result.Success and only after the notice, so error and
                // other results never trigger it.
                onSuccess.invoke()
            }
            is Result.Error -> MiscHelpers.sendMessage("Couldn't submit: ", result.message, viewModel)
            else -> Unit
        }
        // isBusy is cleared for every returned result, including after onSuccess has run.
        viewModel.isBusy.value = false
    }
}
