/*
 * Holds one Android KeyEvent; toString prints it under the nativeKeyEvent label.
 */
package keyinput

import android.view.KeyEvent

data class KeyEventWrapper(
    val nativeKeyEvent: KeyEvent,
) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
