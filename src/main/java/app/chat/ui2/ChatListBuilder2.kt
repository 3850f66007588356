/*
 * Fills a list scope in three steps: a header item built from all six constructor values; then,
 * only when the conversations value is a non-empty list, a list header and up to ten sorted
 * conversation rows; then either an empty-content entry or one row per element of items. Each row
 * group gives one list to its count, key mapper, content-type and row objects, so their sizes
 * match.
 */
package app.chat.ui2

import app.chat.items.ListItemContent
import app.ui.product.MultiModeLambda
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

class ChatListBuilder2(
    val price: Double,
    val conversations: D0.f0_2,
    val user: User,
    val onAction: (Any?, Any?) -> Any?,
    val items: java.util.ArrayList<*>,
    val viewModel: ChatViewModel
) : (l0.f_2) -> Unit {
    
    override fun invoke(scope: l0.f_2) {
        val header = StorefrontHeaderItem(price, conversations, user, onAction, items, viewModel)
        l0.f_2.W(scope, null, L0.d_2(header, true, 1739121396), 3)
        
        // The value is cast to List on every read, so a value that is not a List throws
        // ClassCastException here.
        if ((conversations.value as List<*>).isNotEmpty()) {
            l0.f_2.W(scope, null, MediaSettingKeys.listHeader, 3)
            val conversationList = (conversations.value as List<*>)
            // At most ten entries, sorted
            val shown = V6.q_2.o1(V6.q_2.m1(SortComparator(7), conversationList), 10)
            val keyProvider = ItemKeyProvider(26)
            val count = shown.size
            val keys = IndexKeyMapper(8, keyProvider, shown)
            val contentTypes = IndexContentType(shown, 6)
            val row = ChatListItemRenderer2(shown, 13)
            scope.X(count, keys, contentTypes, L0.d_2(row, true, -632812321))
        }
        
        if (items.isEmpty()) {
            l0.f_2.W(scope, null, MediaSettingKeys.emptyContent, 3)
        } else {
            val keyProvider = ItemKeyProvider(27)
            val count = items.size
            val keys = IndexKeyMapper(9, keyProvider, items)
            val contentTypes = ListItemContent(8, items)
            val row = MultiModeLambda(items, 3)
            scope.X(count, keys, contentTypes, L0.d_2(row, true, -632812321))
        }
    }
}
