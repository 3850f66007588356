/*
 * Sends a review to the repository and on success thanks the user and calls setEnded(false);
 * errors go to MiscHelpers.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

/**
 * Submits a star review (clamped to 1..5) with its text and no media.
 */
internal class SubmitFeedback(
        internal val viewModel: ChatViewModel,
        private val stars: Int,
        private val text: String,
    ) {
    suspend fun run() {
        // Out-of-range ratings move to the nearest bound, so 0 becomes 1 and 7 becomes 5.
        val safeStars = stars.coerceIn(1, 5)
        when (val result = viewModel.chatRepository.addReview(safeStars, text, null)) {
            is Result.Success -> {
                // showError carries the thank-you notice here, not only failures.
                viewModel.showError("🙏 Thanks for the feedback!")
                viewModel.setEnded(false)
            }
            is Result.Error -> MiscHelpers.sendMessage("Couldn't submit review: ", result.message, viewModel)
            else -> {}
        }
    }
}
