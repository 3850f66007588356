package app.chat.ui2

import app.api.ResponseMapper
import app.chat.ui.ChatLabelFunction

// Maps a list index to the mapper's result for the item at that index.
class IndexedInvoker(
    private val mapper: Function<*>,
    private val items: List<Any?>,
    private val kind: Int,          // selects the mapper's type; 12 also passes the index
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside items.
        val o1 = items[index]
        // 3 and 12 are matched before 0..20, so they never reach IdKeySelector. A mapper of the
        // wrong type throws ClassCastException.
        return when (kind) {
            3 -> (mapper as ResponseMapper).invoke(o1)
            12 -> (mapper as ChatLabelFunction).invoke(index, o1)
            in 0..20 -> (mapper as IdKeySelector).invoke(o1)
            else -> (mapper as ItemKeyProvider).invoke(o1)
        }
    }
}
