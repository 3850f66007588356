/*
 * Fills a lazy list with one item per entry of a MessageList, giving it a key function, a
 * content-type function and a row composable built from the items and the view model. The kind
 * picks which key and content-type helpers are used and which row is drawn. Kind 0 and any kind
 * other than 1 use ModerationListContent; kind 1 uses ChatListItemRenderer2.
 */
package app.chat.ui2

import app.chat.model.MessageList
import app.chat.ui.ListIndexProbe
import app.chat.viewmodel.ChatViewModel
import app.compose.ComposableLambda
import app.state.LazyListScope

class LazyListBuilder(
    private val items: MessageList,
    private val viewModel: ChatViewModel,
    private val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val keyFn = IndexedInvoker(IdKeySelector(12), items, 9)
                val contentTypeFn = ListIndexProbe(items, 20)
                // items.size is read when the scope is invoked, and the key, content-type and row
                // helpers are all built from the same list.
                scope.items(
                    items.size,
                    keyFn,
                    contentTypeFn,
                    ComposableLambda(ModerationListContent(items, viewModel, 7), true, -632812321)
                )
            }

            1 -> {
                val keyFn = KeyedItemBinder(2, SelectorLambda(20), items)
                val contentTypeFn = ListItemGetter(items, 0)
                scope.items(
                    items.size,
                    keyFn,
                    contentTypeFn,
                    ComposableLambda(ChatListItemRenderer2(items, viewModel), true, -632812321)
                )
            }

            else -> {
                val keyFn = KeyedItemBinder(13, PropertyExtractor(5), items)
                val contentTypeFn = ListItemGetter(items, 11)
                scope.items(
                    items.size,
                    keyFn,
                    contentTypeFn,
                    ComposableLambda(ModerationListContent(items, viewModel, 10), true, -632812321)
                )
            }
        }
    }
}
