/*
 * Every 500 ms, copies callManager's current audio route and its available audio routes into the
 * two given states, looping until its coroutine is cancelled.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.firebase.AudioRoute
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.delay

suspend fun balancePollingCoroutine(
    viewModel: ChatViewModel,
    connectionStatusState: MutableState<AudioRoute>,
    balanceState: MutableState<Any?>
) {
    while (true) {
        connectionStatusState.value = viewModel.callManager.audioRoute
        balanceState.value = viewModel.callManager.getAvailableAudioRoutes()
        delay(500L)
    }
}
