/*
 * Forwards Android key down and key up events, wrapped in KeyEventWrapper, to optional lambdas; an
 * unset lambda returns false, leaving the event unhandled.
 */
package keyinput

import P0.p_2
import android.view.KeyEvent

class KeyEventDispatcher : p_2(), KeyEventListener {

    var onKeyDown: ((KeyEventWrapper) -> Boolean)? = null

    var onKeyUp: ((KeyEventWrapper) -> Boolean)? = null

    override fun onKeyUp(event: KeyEvent): Boolean {
        return onKeyUp?.invoke(KeyEventWrapper(nativeKeyEvent = event)) ?: false
    }

    override fun onKeyDown(event: KeyEvent): Boolean {
        return onKeyDown?.invoke(KeyEventWrapper(nativeKeyEvent = event)) ?: false
    }
}
