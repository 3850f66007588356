/*
 * Adds one to the counter state every 400 ms, 40 times, about 16 seconds.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class CounterLoop(private val counterState2: MutableState<Int>) {
    suspend fun run() {
        repeat(40) { delay(400); counterState2.value = counterState2.value + 1 }
    }
}
