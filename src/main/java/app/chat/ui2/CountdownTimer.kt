package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.delay

suspend fun CountdownTimer(
    viewModel: ChatViewModel,
    secondsLeft: MutableState<Int>,
    deadline: MutableState<Long>
) {
    if (viewModel.getUnreadCount() <= 0) {
        secondsLeft.value = 0
        return
    }
    while (true) {
        // One extra second per unread; e.g. 3 unread and a deadline 1000 ms past give 2.
        val sec =
            ((viewModel.getUnreadCount() * 1000L + deadline.value - System.currentTimeMillis()) / 1000L).toInt()
        secondsLeft.value = if (sec < 0) 0 else sec
        if (sec <= 0) break
        delay(1000L)
    }
}
