/*
 * Loads a user by uid and passes the result to onPartnerReady, or shows an error message.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User

internal suspend fun reachPartner(viewModel: ChatViewModel, partnerUid: String, onPartnerReady: (User?) -> Unit) {
    // A Loading result neither calls onPartnerReady nor shows any message.
    when (val result = viewModel.chatRepository.getUser(partnerUid)) {
        is Result.Success -> onPartnerReady(result.data)
        is Result.Error -> viewModel.showError("Couldn't reach the other party: ${result.message}")
        is Result.Loading -> {}
    }
}
