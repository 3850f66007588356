/*
 * After a 15-second wait, posts a retry hint unless connected has become true by then.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState

suspend fun connectionTimeoutHint(connected: MutableState<Boolean>, statusMessage: MutableState<String?>) {
    kotlinx.coroutines.delay(15_000)
    if (!connected.value) statusMessage.value =
        "The broadcast hasn't connected yet — weak network? If it stays stuck, tap End Live and try again."
}
