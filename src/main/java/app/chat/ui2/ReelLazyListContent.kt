/*
 * Each variant wraps the list and shared state in a StateListItemContent under its own code (0, 1,
 * 3, 7 or 9) and adds one lazy item per list element. Only variants 1 and 3 supply a key; the
 * others pass null, so Compose keys items by position and per-item state follows the index rather
 * than the element when the list changes.
 */
package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.chat.common.IndexedContentType

// Fills a LazyRow or LazyColumn with the list; the variant picks key, content type and item content.
class ReelLazyListContent(
    private val items: List<Any?>,
    private val state: MutableState<*>,
    private val variant: Int
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        val items = this.items
        // A variant other than 0 to 3 falls through to the else branch, so an unknown code still
        // renders every element.
        when (variant) {
            0 -> {
                val content = StateListItemContent(items, state, 0)
                // Each item lambda passes its item scope and index to the shared content with the
                // current composer and a zero changed mask, so every row is drawn by the same
                // StateListItemContent instance.
                lazyListScope.items(
                    count = items.size,
                    key = null,
                    contentType = IndexedContentType(items, 4)
                ) { index -> content(this, index, currentComposer, 0) }
            }
            1 -> {
                val keySelector = ItemKeySelector(8)
                val content = StateListItemContent(items, state, 1)
                lazyListScope.items(
                    count = items.size,
                    key = IndexedItemKey(keySelector, items, 5),
                    contentType = IndexedContentType(items, 16)
                ) { index -> content(this, index, currentComposer, 0) }
            }
            2 -> {
                val content = StateListItemContent(items, state, 3)
                lazyListScope.items(
                    count = items.size,
                    key = null,
                    contentType = IndexedContentType(items, 29)
                ) { index -> content(this, index, currentComposer, 0) }
            }
            3 -> {
                val idSelector = ItemIdSelector(12)
                val content = StateListItemContent(items, state, 7)
                lazyListScope.items(
                    count = items.size,
                    key = IndexedItemKey(idSelector, items, 24),
                    contentType = IndexedItemType(items, 14)
                ) { index -> content(this, index, currentComposer, 0) }
            }
            else -> {
                val content = StateListItemContent(items, state, 9)
                lazyListScope.items(
                    count = items.size,
                    key = null,
                    contentType = IndexedItemType(items, 27)
                ) { index -> content(this, index, currentComposer, 0) }
            }
        }
    }
}
