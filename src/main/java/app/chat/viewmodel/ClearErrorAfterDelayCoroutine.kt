package app.chat.viewmodel

import kotlinx.coroutines.delay

/** Clears the error message after a short delay. */
suspend fun clearErrorAfterDelay(viewModel: ChatViewModel) {
    // If the coroutine is cancelled during the delay, the error stays shown.
    delay(2500)
    viewModel.toastMessage.value = null
}
