/*
 * A callback that, depending on caseIndex, writes a value derived from its argument into
 * valueState and sets or resets secondaryState and flagState. All three states change together in
 * one call.
 */
package app.chat.ui2

import android.net.Uri
import androidx.compose.runtime.MutableState

class ValueSetterLambda(
    private val caseIndex: Int,
    private val valueState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
) : (Any?) -> Unit {
    /**
     * Each branch casts the argument to the type it expects, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (caseIndex) {
            0 -> {
                val name = o as String
                valueState.value = false
                secondaryState.value = name
                flagState.value = true
            }
            1 -> {
                val option = o as String
                valueState.value = option
                secondaryState.value = false
                flagState.value = null
            }
            2 -> {
                val emoji = o as String
                valueState.value = emoji
                secondaryState.value = null
                flagState.value = null
            }
            3 -> {
                val input = o as String
                // Non-digit characters are dropped; for example "+1 (55)" yields "155".
                valueState.value = buildString { for (char in input) if (char.isDigit()) append(char) }
                secondaryState.value = false
                flagState.value = null
            }
            4 -> {
                val input = o as String
                valueState.value = input
                secondaryState.value = null
                flagState.value = null
            }
            else -> {
                // Any caseIndex other than 0 to 4 expects a Uri. A null Uri leaves all three
                // states untouched.
                val response = o as Uri?
                if (response != null) {
                    valueState.value = response
                    secondaryState.value = InputType.PHOTO
                    flagState.value = "detail"
                }
            }
        }
    }
}
