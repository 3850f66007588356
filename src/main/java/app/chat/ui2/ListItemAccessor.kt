/*
 * Serves as a per-index callback over a fixed list. The index is read as a Number, and the element
 * at that position is fetched whatever kind is. The fetched element is then discarded and null is
 * returned.
 */
package app.chat.ui2

/**
 * Content type lookup for a lazy list: touches the item at the given index and yields no content type.
 */
class ListItemAccessor(
    val items: List<Any?>,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Fractional numbers truncate toward zero, so 2.9 reads element 2. A non-Number value
        // throws ClassCastException.
        val index = (value as Number).toInt()

        // Every branch, else included, performs the same get, so kind never changes the outcome.
        // An index outside 0 until items.size throws IndexOutOfBoundsException.
        when (kind) {
            0 -> items.get(index)
            1 -> items.get(index)
            2 -> items.get(index)
            3 -> items.get(index)
            4 -> items.get(index)
            5 -> items.get(index)
            6 -> items.get(index)
            7 -> items.get(index)
            8 -> items.get(index)
            9 -> items.get(index)
            10 -> items.get(index)
            11 -> items.get(index)
            12 -> items.get(index)
            13 -> items.get(index)
            14 -> items.get(index)
            15 -> items.get(index)
            16 -> items.get(index)
            17 -> items.get(index)
            18 -> items.get(index)
            19 -> items.get(index)
            20 -> items.get(index)
            21 -> items.get(index)
            22 -> items.get(index)
            23 -> items.get(index)
            24 -> items.get(index)
            25 -> items.get(index)
            26 -> items.get(index)
            27 -> items.get(index)
            28 -> items.get(index)
            else -> items.get(index)
        }
        return null
    }
}
