/*
 * Fills a LazyColumn with a fixed run of header items followed by the list items laid out two per
 * row. Compose shows the items in the order of the scope calls below.
 */
package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.call.ui.ChatScreenLambda
import app.call.ui.ShopContent
import app.chat.viewmodel.ChatViewModel
import app.emoji.ProductListContent
import app.ui.list.ListItemContent

// Content of the screen's LazyColumn.
class ScreenContentBuilder(
    private val items: ArrayList<Any?>,
    private val query: MutableState<String>,
    private val filter: MutableState<String>,
    private val selection: MutableState<Any?>,
    private val onSelect: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val viewModel: ChatViewModel,
    private val onRefresh: () -> Unit,
    private val sheetState: MutableState<Any?>,
    private val dialogState: MutableState<Any?>,
    private val refreshingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val tabState: MutableState<Any?>,
    private val sections: ArrayList<Any?>,
    private val scrollState: MutableState<Any?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            ShopContent(
                query, filter, selection, onSelect, onDismiss, onConfirm,
                viewModel, onRefresh, sheetState, dialogState, refreshingState, errorState)
        }
        scope.item {
            ComposeActionButtons(19, tabState)
        }
        scope.item(content = ScreenContents.staticItem)
        scope.item {
            ChatScreenLambda(6, sections, scrollState)
        }
        scope.item {
            ItemsContent(items, 3)
        }

        // rows of two items
        val slices = items.chunked(2)
        // chunked(2) gives ceil(n/2) rows, e.g. five items make three rows with one item in the
        // last. The null key makes rows keyed by position, ListItemContent supplies the content
        // type and ProductListContent draws each row.
        scope.items(slices.size, null, ListItemContent(6, slices), ProductListContent(slices, scrollState, 1))
    }
}
