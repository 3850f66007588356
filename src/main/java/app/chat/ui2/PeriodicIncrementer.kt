/*
 * Adds one to the counter every second, starting a second after the call, until its coroutine is
 * cancelled. Visibility is checked only once, at the start.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

private suspend fun PeriodicIncrementer(
    visibleState: State<Boolean>,
    counterState: MutableState<Int>
) {
    if (!visibleState.value) return
    delay(1_000)
    while (true) {
        counterState.value++
        delay(1_000)
    }
}
