/*
 * Animates the list scroll to its last item; an empty item list leaves the scroll position
 * unchanged, which avoids scrolling to index -1.
 */
package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class PickRandomItem(
    private val pager: LazyListState,
    private val items: MutableState<List<Any?>>
) {
    suspend fun run() {
        if (items.value.isNotEmpty()) {
            val lastIndex = items.value.lastIndex
            pager.animateScrollToItem(lastIndex)
        }
    }
}
