package app.chat.ui

import kotlin.jvm.internal.Lambda

/** Reads the list entry at the given index and discards it; an index out of range throws. */
class ListIndexProbe(
    val items: List<*>,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Any Number is accepted, and toInt truncates, so 2.9 reads entry 2.
     */
    override fun invoke(index: Any?): Any? {
        items[(index as Number).toInt()]
        return null
    }
}
