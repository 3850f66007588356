/*
 * Ticks a nullable elapsed-seconds state for a live reel until the calling coroutine is cancelled.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import com.drarito.chat.data.model.LiveReel
import kotlinx.coroutines.delay

class LiveReelTimer(private val reel: LiveReel?, private val elapsedState: MutableState<Long?>) {
    // Publishes the whole seconds since the reel started, once per second.
    suspend fun run() {
        // A null reel, a null start time or a null date ends the loop before anything is written.
        val startedAt = reel?.startedAt ?: return
        val startMs = startedAt.toDate()?.time ?: return
        while (true) {
            val elapsed = (System.currentTimeMillis() - startMs) / 1000L
            // A start in the future is clamped, e.g. a start 3 s ahead gives -3, which is written
            // as 0.
            elapsedState.value = if (elapsed < 0L) 0L else elapsed
            delay(1000L)
        }
    }
}
