/*
 * Fills a lazy list from the current value of itemsState, one item per entry, using a key
 * function, a content-type function and a FeedItemContent row that also gets dateFormat. The two
 * kinds differ in the key function and in the kind passed on to FeedItemContent.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.api.ResponseMapper
import app.compose.ComposableLambda
import app.compose.animation.ItemSelectedCallback
import app.chat.ui.ListIndexProbe
import app.state.LazyListScope
import java.text.SimpleDateFormat

class DatedListContent(
    private val itemsState: MutableState<List<Any?>>,
    private val dateFormat: SimpleDateFormat,
    private val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // The list is read once, so the count, keys and rows all come from the same
                // snapshot of the state.
                val itemsList = itemsState.value
                scope.items(
                    itemsList.size,
                    ItemSelectedCallback(29, ResponseMapper(28), itemsList),
                    ListIndexProbe(itemsList, 9),
                    ComposableLambda(FeedItemContent(itemsList, dateFormat, 0), true, -632812321)
                )
            }

            else -> {
                val itemsList = itemsState.value
                scope.items(
                    itemsList.size,
                    IndexedInvoker(IdKeySelector(16), itemsList, 10),
                    ListIndexProbe(itemsList, 21),
                    ComposableLambda(FeedItemContent(itemsList, dateFormat, 1), true, -632812321)
                )
            }
        }
    }
}
