/*
 * Runs the given action as a callback. Kinds 1 and 2 run it for a keyboard action after casting
 * the argument to KeyboardActionScope; every other kind runs it only when the argument is true.
 */
package app.chat.ui2

import androidx.compose.foundation.text.KeyboardActionScope

class KeyboardActionHandler(
    private val action: () -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                if (p1 as Boolean) action()
            }

            1 -> {
                p1 as KeyboardActionScope
                action()
            }

            2 -> {
                p1 as KeyboardActionScope
                action()
            }

            else -> {
                if (p1 as Boolean) action()
            }
        }
    }
}
