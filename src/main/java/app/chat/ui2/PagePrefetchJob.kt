package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class PagePrefetchJob(
    val pager: LazyListState,
    val pageCountState: MutableState<Int>, // Pass the State object, not just the value
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Scroll to the last item unless the list is scrolled away from its end
        if (pageCountState.value > 0) {
            val state = pager
            val lastVisible = state.layoutInfo.visibleItemsInfo.lastOrNull()
            // Also scrolls when nothing is laid out. With 20 items, a last visible index of 16
            // scrolls and 15 does not.
            if (lastVisible == null || lastVisible.index >= state.layoutInfo.totalItemsCount - 4) { // within 4 items of the end
                // The earlier > 0 check keeps this index from being -1.
                state.scrollToItem(pageCountState.value - 1)
            }
        }
    }
}
