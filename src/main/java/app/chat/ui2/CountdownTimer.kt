package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.delay

suspend fun CountdownTimer(
    viewModel: ChatViewModel,
    secondsLeft: MutableState<Int>,
    deadline: MutableState<Long>
) {
    if (viewModel.slowModeSeconds.value <= 0) {
        secondsLeft.value = 0
        return
    }
    while (true) {
        // The group's slow-mode seconds less the time since the send in deadline; e.g. 3 s and a
        // send 1000 ms ago give 2.
        val sec =
            ((viewModel.slowModeSeconds.value * 1000L + deadline.value - System.currentTimeMillis()) / 1000L).toInt()
        secondsLeft.value = if (sec < 0) 0 else sec
        if (sec <= 0) break
        delay(1000L)
    }
}
