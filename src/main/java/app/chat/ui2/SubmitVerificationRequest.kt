package app.chat.ui2

import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class SubmitVerificationRequest(
    val walletRepository: ChatViewModel,
    val inputValue: D0.f0_2<String>,
    val loading: D0.f0_2<Boolean>,
    val message: D0.f0_2<String?>,
    val draft: D0.f0_2<String>,
    val pendingId: D0.f0_2<String?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Verifies the current input and shows the resulting [message].
     * On success the view model state is reset and the draft and pending id are cleared.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val typed = inputValue.value
        val result = walletRepository.callRepo.verify(typed)
        // Loading is cleared only after verify returns, before the result is inspected.
        loading.value = false
        message.value = result.message
        // Both the success flag and a status of exactly "success" are required; otherwise only the
        // message changes and the draft is kept.
        if (result.success && result.status == "success") {
            walletRepository.resetCallState2()
            // Clear the input on success.
            draft.value = ""
            pendingId.value = null
        }
    }
}
