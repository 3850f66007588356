/*
 * Advances a Compose counter state by one six times, 400 ms apart, about 2.4 s in all;
 * invokeSuspend needs a CoroutineScope receiver to be called.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CounterTickCoroutine(
    private val counter: MutableState<Int>,
) {
    private val maxTicks: Int = 6

    // Increments the counter once every 400 ms, maxTicks times.
    suspend fun CoroutineScope.invokeSuspend() {
        repeat(maxTicks) {
            delay(400L)
            counter.value = counter.value + 1
        }
    }
}
