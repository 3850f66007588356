/*
 * Packs many small state callbacks into one function object, where the variant given at
 * construction picks the branch that runs on every call. Every branch reads or writes the same two
 * MutableState holders. The argument is cast to the type the branch expects, so a mismatched
 * argument throws. Branches 1 to 3 return a handle or an IntOffset, branches 4 and 14 fill a
 * LazyListScope from the list in valueState, and the rest update state and return Unit.
 */
package app.chat.ui

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import app.chat.forms.recipe
import app.chat.forms.recipeForm
import app.chat.ui2.IdKeySelector
import app.chat.ui2.IndexedInvoker
import app.chat.ui2.LazyItemRenderer
import app.chat.ui2.ListHeaderFactory
import app.chat.ui2.ListItemAccessor
import app.chat.ui2.MessageItemRenderer
import app.shop.ShopMediaPick
import chat.ui.list.DisposableHandle

internal class StateSetterCallback(
    private val valueState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val variant: Int,
) : ((Any?) -> Any?) {

    override fun invoke(p1: Any?): Any? {

        when (variant) {
            0 -> {
                valueState.value = null
                // The value is cleared before the picked Uri is stored in the second state.
                flagState.value = p1 as Uri
            }

            1 -> {
                return DisposableHandle(8, valueState, flagState)
            }

            2 -> {
                // Each coordinate accepts any Number and is truncated toward zero through Float,
                // so 12.7 becomes 12 and -3.9 becomes -3.
                return IntOffset(
                    (valueState.value as Number).toFloat().toInt(),
                    (flagState.value as Number).toFloat().toInt(),
                )
            }

            3 -> return IntOffset(
                (valueState.value as Number).toFloat().toInt(),
                (flagState.value as Number).toFloat().toInt(),
            )

            4 -> {
                val scope = p1 as LazyListScope
                // The list is read once per call, so the count and keys come from whatever list is
                // held at that moment.
                val list = valueState.value as List<*>

                scope.items(
                    count = list.size,
                    key = IndexedInvoker(IdKeySelector(9), list, 6),
                    contentType = ListContentType(list, 17),
                ) { index ->
                    LazyItemRenderer(list, flagState, 2)(this, index)
                }
            }

            5, 6, 7 -> {
                valueState.value = p1 as String
                flagState.value = true
            }

            8 -> {
                val input = p1 as String
                // Only digits are kept, up to the first 10, so "(555) 123-4567 89" becomes
                // "5551234567".
                val filteredNumber = input.filter { it.isDigit() }

                valueState.value = filteredNumber.take(10)
                flagState.value = null
            }

            9 -> {
                val isVisible = p1 as Boolean
                // Visibility is forwarded only while valueState holds true. Otherwise the flag
                // keeps its previous value.
                if (valueState.value as Boolean) flagState.value = isVisible
            }

            10 -> {
                val isVisible = p1 as Boolean
                if (valueState.value as Boolean) flagState.value = isVisible
            }

            11 -> {
                val isVisible = p1 as Boolean
                if (valueState.value as Boolean) flagState.value = isVisible
            }

            12 -> {
                val isVisible = p1 as Boolean
                if (recipeForm(valueState)) {
                    flagState.value = isVisible
                }
            }

            13 -> {
                val isVisible = p1 as Boolean
                if (recipeForm(valueState)) {
                    flagState.value = isVisible
                }
            }
            14 ->{
                val scope = p1 as LazyListScope
                val list = valueState.value as List<*>
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemAccessor(list, 23),
                ) { index ->
                    MessageItemRenderer(list, 8)(this, index)
                }
                // The footer comes after all messages and only when flagState holds true.
                if (flagState.value as Boolean) {
                    scope.item(content = ListHeaderFactory.footerItem)
                }
            }
           15, 16,17 -> {
                val isVisible = p1 as Boolean
                if (recipe(valueState)) {
                    flagState.value = isVisible
                }
            }

            18, 19 -> {
                valueState.value = p1 as String
                flagState.value = null
            }

            20 -> {
                val isVisible = p1 as Boolean
                // An empty list blocks the update, so visibility changes are ignored until the
                // list has items.
                if ((valueState.value as List<*>).isNotEmpty()) {
                    flagState.value = isVisible
                }
            }
            21->{
                val data = p1 as List<u5.a_2>
                // Takes the first text or URL value (types 7 and 8) while the field is still blank
                for (result in data) {
                    val source = result.a
                    if (source.c() != 7 && source.c() != 8) continue
                    val path = source.a() ?: source.b()?.b ?: ""
                    // After the first assignment the value is no longer blank, so only the first
                    // non-empty path is kept.
                    if (path.isNotEmpty() && (valueState.value as String).isBlank()) {
                        valueState.value = path
                        flagState.value = 0
                    }
                }


            }
            22->{
                valueState.value = p1 as String
                flagState.value = null

            }

            else->{
                // A null Uri leaves both states unchanged, and any variant not listed above lands
                // here.
                val uri = p1 as Uri?
                if (uri != null) {
                    valueState.value = ShopMediaPick(uri, false, 0L, null)
                    flagState.value = ""
                }
            }
        }
        return Unit
    }
}
