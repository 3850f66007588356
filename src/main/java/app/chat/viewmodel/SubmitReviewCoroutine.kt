/*
 * Records a review decision for a drug report through updateDrugReportStatus, then tells the user
 * the outcome: publish picks the success text, and an error is passed to MiscHelpers.sendMessage
 * with a "Couldn't review: " prefix.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

class SubmitReviewCoroutine(
    private val viewModel: ChatViewModel,
    private val alertId: String,
    private val publish: Boolean
) {

    suspend operator fun invoke(): Unit {
        val result = viewModel.chatRepository.updateDrugReportStatus(alertId, publish)
        // A result that is neither Success nor Error produces no message at all.
        if (result is Result.Success) {
            val msg = if (publish) "✅ Published as a community alert" else "Dismissed"
            viewModel.showError(msg)
        } else if (result is Result.Error) {
            MiscHelpers.sendMessage(
                "Couldn't review: ",
                result.message,
                viewModel
            )
        }
    }
}
