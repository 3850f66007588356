package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list to the item before [countdown].
 */
suspend fun CoroutineScope.CountdownDelay(timerState: LazyListState, countdown: Int) {
    // Treats countdown as one-based. For example, countdown 3 scrolls to index 2.
    timerState.animateScrollToItem(countdown - 1)
}
