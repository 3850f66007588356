/*
 * Restarts a coroutine whenever status or endTime changes; only for OPEN, in any letter case, it
 * rewrites the shared countdown label every second until time runs out. Other statuses leave the
 * label unchanged.
 */
package app.invite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
internal fun CountdownLoop(status: String, endTime: Long, countdown: MutableState<String>) {
    LaunchedEffect(status, endTime) {
        if (!status.equals("OPEN", ignoreCase = true)) return@LaunchedEffect
        while (isActive) {
            val remaining = endTime - System.currentTimeMillis()
            if (remaining <= 0) {
                countdown.value = "Expired"; break
            }
            // 5,400,000 ms left gives 1h 30m; leftover seconds are dropped.
            val h = remaining / 3_600_000L
            val m = (remaining % 3_600_000L) / 60_000L
            countdown.value = "Ends in ${h}h ${m}m"
            delay(1_000L)
        }
    }
}
