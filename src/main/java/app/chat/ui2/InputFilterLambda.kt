package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.core.ValueHelpers
import app.helpers.packInts
import app.health.HealthUiUtils

/**
 * mode 0 stores only the digits of the input, mode 1 returns a rounded value, and any other mode
 * stores the input unchanged.
 */
class InputFilterLambda(private val mode: Int, private val valueState: MutableState<Any?>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // Keeps only the digits of the input
                val input = p1 as String
                val builder = ValueHelpers.newBuilder(
                    input,
                    "it"
                )
                var index = 0
                val value = input.length
                // Example: "a1-2b3" stores "123".
                while (index < value) {
                    val char = input[index]
                    if (char.isDigit()) {
                        builder.append(char)
                    }
                    index += 1
                }
                valueState.value = builder.toString()
                return Unit
            }
            1 -> {
                val tokens = CallActions.quickReactionEmojis
                // valueState must hold a Number here, or the cast throws.
                val i = HealthUiUtils.roundFloatToInt((valueState.value as Number).toFloat())
                return J1.h_2(
                    packInts(
                        i,
                        0
                    )
                )
            }
            else -> {
                val input = p1 as String
                val tokens = CallActions.quickReactionEmojis
                valueState.value = input
                return Unit
            }
        }
    }
}
