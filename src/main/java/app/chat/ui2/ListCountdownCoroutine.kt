/*
 * Jumps the list straight to its last item, without animation.
 */
package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListState

suspend fun ListCountdownCoroutine(listState: LazyListState, count: Int) {
    listState.scrollToItem(count - 1)
}
