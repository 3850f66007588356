/*
 * Polls the view model's call manager in an endless loop, copying the current audio route into
 * presenceState and the available audio routes into typingState.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ChatStatePoller(
    private val viewModel: ChatViewModel,
    private val presenceState: MutableState<Any?>,
    private val typingState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    // Refreshes both states from the call manager every 500 ms until cancelled
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            presenceState.value = viewModel.callManager.audioRoute
            typingState.value = viewModel.callManager.getAvailableAudioRoutes()
            // Because delay suspends, cancelling the caller's job stops the loop at this point.
            delay(500L)
        }
    }
}
