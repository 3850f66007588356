/*
 * Reads items at index p1, throwing when out of range, and returns null.
 */
package app.chat.ui2

class ListItemGetter(private val items: List<Any?>, private val kind: Int) : kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
