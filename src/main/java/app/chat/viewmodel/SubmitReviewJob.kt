/*
 * Submits a seller review through chatRepository, with reviewLoading true during the call and
 * reviewSubmitted set only on success.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result
import kotlin.ranges.coerceIn

class SubmitReviewJob(private val rating: Int, private val sellerId: String, private val comment: String, private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        viewModel.reviewLoading.value = true

        // The rating is clamped to 1..5 before sending, so 0 becomes 1 and 9 becomes 5.
        when (val result = viewModel.chatRepository.addReview(rating.coerceIn(1, 5), comment, sellerId)) {
            is Result.Success -> {
                viewModel.showError("🙏 Thanks for rating this seller!")
                viewModel.reviewSubmitted.value = true
            }
            is Result.Error -> viewModel.showError("Couldn't submit review: ${result.message}")
            is Result.Loading -> {}
        }
        // Reset for every result, including Loading, which changes nothing else.
        viewModel.reviewLoading.value = false
    }
}
