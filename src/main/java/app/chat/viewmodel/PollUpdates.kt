/*
 * Loops until its coroutine is cancelled. Every 30 seconds it collects expired messages, adds
 * their count to statusState and hands them to onNewItems.
 */
package app.chat.viewmodel

import app.chat.ui.ChatCallbackHandler
import kotlinx.coroutines.delay

internal class PollUpdates(private val viewModel: DisappearingTimerViewModel, private val onNewItems: ChatCallbackHandler) {
    suspend fun poll() {
        // Polls every 30 seconds; a failed poll is ignored and polling goes on.
        while (true) {
            // delay sits outside the try, so cancellation during the wait ends the loop rather
            // than being swallowed.
            delay(30 * 1000L)

            try {
                val collected = viewModel.repository.collectExpiredMessages()
                if (collected.isNotEmpty()) {
                    // statusState holds a number; for example, a value of 4 with 3 collected
                    // becomes 7.
                    val intValue = (viewModel.statusState.value as Number).toInt() + collected.size
                    viewModel.statusState.value = intValue

                    onNewItems(collected)
                }
            } catch (e: Exception) {
            }
        }
    }
}
