/*
 * Writes p1 into target according to kind: most kinds store it unchanged as a String or Boolean,
 * while some filter or cap the text first.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState

class LiveValueSetter(private val kind: Int, private val target: MutableState<Any?>) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1, 2, 3, 4, 5, 7 -> target.value = p1 as String
            6 -> target.value = p1 as Boolean
            // Only a true p1 changes target, and it sets it to false.
            8 -> if (p1 as Boolean) target.value = false
            in 9..16, in 18..22, in 24..26 -> target.value = p1 as String
            // Longer text is dropped, so "abc" leaves the earlier value in place.
            17 -> { val s = p1 as String; if (s.length <= 2) target.value = s }
            23 -> target.value = p1 as Boolean
            // Keeps digits and dots, at most 6 characters
            27 -> target.value = buildString { (p1 as String).forEach { ch -> if (ch.isDigit() || ch == '.') append(ch) } }.take(6)
            // Keeps digits only, at most 3 characters
            else -> target.value = buildString { (p1 as String).forEach { ch -> if (ch.isDigit()) append(ch) } }.take(3)
        }
    }
}
