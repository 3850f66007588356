/*
 * Sends the approval decision through the chat repository and reports the result as a message; the
 * error message includes the repository's text, and other results show nothing.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

/**
 * Approves or rejects an ad and reports the outcome.
 */
suspend fun updateAdApproval(viewModel: ChatViewModel, adId: String, reason: String, approved: Boolean) {
    when (val r = viewModel.chatRepository.updateAdStatus(adId, reason, approved)) {
        is Result.Success -> viewModel.showError(if (approved) "✅ Ad approved" else "Ad rejected")
        is Result.Error -> viewModel.showError("Couldn't update ad: ${r.message}")
        else -> Unit
    }
}
