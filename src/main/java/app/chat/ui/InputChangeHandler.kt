/*
 * Routes each input change into one shared state according to mode. Most modes store the new text
 * as it is. Some strip characters first, two accept only non-null URIs, one flips a Boolean and
 * two reset the value to zero. Mode 3 returns a PlayerDisposable built on the state rather than
 * writing to it.
 */
package app.chat.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.emoji.PlayerDisposable

class InputChangeHandler(
    val mode: Int,
    val state: MutableState<Any?>
) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? {
        when (mode) {
            0 -> state.value = v as String
            1 -> {
                // A null URI leaves the previous value in place.
                val uri = v as Uri?
                if (uri != null) state.value = uri
            }
            // Keeps digits only, so "12a-3" becomes "123".
            2 -> state.value = (v as String).filter { it.isDigit() }
            3 -> return PlayerDisposable(0, state)
            4 -> state.value = v as String
            // The state must already hold a Boolean, or the cast fails.
            5 -> state.value = !(state.value as Boolean)
            6 -> state.value = 0.0f
            7 -> state.value = 0.0f
            8 -> state.value = v as String
            9 -> state.value = v as String
            10 -> state.value = v as String
            11 -> state.value = v as String
            12 -> state.value = v as String
            13 -> state.value = v as String
            14 -> state.value = (v as String).filter { it.isDigit() }
            15 -> state.value = v as Boolean
            16 -> state.value = v as String
            17 -> state.value = v as String
            18 -> state.value = v as String
            19 -> state.value = v as String
            20 -> state.value = v as String
            21 -> state.value = v as String
            22 -> state.value = v as String
            23 -> state.value = v as String
            24 -> state.value = v as String
            // Keeps digits and plus signs: "+1 (202) 5" becomes "+12025".
            25 -> state.value = (v as String).filter { it.isDigit() || it == '+' }
            26 -> state.value = (v as String).filter { it.isDigit() || it == '+' }
            27 -> state.value = (v as String).filter { it.isDigit() }
            28 -> {
                val uri = v as Uri?
                if (uri != null) state.value = uri
            }
            else -> {
                val text = v as String
                // Input longer than 60 characters is ignored.
                if (text.length <= 60) state.value = text
            }
        }
        // Every mode except 3 returns Unit.
        return Unit
    }
}
