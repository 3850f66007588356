/*
 * InputFilterLambda is a one-argument function whose mode picks one of three uses of valueState.
 * Mode 0 stores only the digits of a string, mode 1 turns the stored number into a horizontal
 * IntOffset, and other modes store the string unchanged.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class InputFilterLambda(private val mode: Int, private val valueState: MutableState<Any?>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // Keeps only the digits of the input
                val input = p1 as String
                val builder = StringBuilder()
                var index = 0
                val value = input.length
                while (index < value) {
                    val char = input[index]
                    // isDigit also accepts non-ASCII Unicode digits. "12a3" stores "123", and
                    // input with no digits stores an empty string.
                    if (char.isDigit()) {
                        builder.append(char)
                    }
                    index += 1
                }
                valueState.value = builder.toString()
                return Unit
            }
            1 -> {
                // p1 is ignored here. roundToInt sends 3.6 to IntOffset(4, 0) and throws for NaN.
                val i = (valueState.value as Number).toFloat().roundToInt()
                return IntOffset(i, 0)
            }
            else -> {
                val input = p1 as String
                valueState.value = input
                return Unit
            }
        }
    }
}
