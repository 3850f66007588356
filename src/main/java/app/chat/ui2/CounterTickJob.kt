/*
 * Adds one to counterState every second, starting one second after launch, until its coroutine is
 * cancelled while suspended in delay.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CounterTickJob(private val counterState: MutableState<Int>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        while (true) {
            val value = counterState.value
            counterState.value = value + 1
            delay(1000L)
        }
    }

}
