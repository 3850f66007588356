/*
 * Two-argument callback picked by index. Index 0 stores the (id, name) pair in selectedState.
 * Every other index clears selectedState to null only when the first argument is true, ignoring
 * the second argument.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState

class SelectionHandler(
    val index: Int,
    val selectedState: MutableState<Pair<String, String>?>
) : Function2<Any, Any, Any> {
    override fun invoke(arg0: Any, arg1: Any): Any {
        when (index) {
        0 -> {
            val id = arg0 as String
            val name = arg1 as String
            val selection = Pair(id, name)
            selectedState.value = selection
            return Unit
        }
        1 -> {
            val confirmed = arg0 as Boolean
            // A false argument leaves the current selection untouched.
            if (confirmed) {
                selectedState.value = null
            }
            return Unit
        }
        2 -> {
            val confirmed = arg0 as Boolean
            if (confirmed) {
                selectedState.value = null
            }
            return Unit
        }
        else -> {
            val confirmed = arg0 as Boolean
            if (confirmed) {
                selectedState.value = null
            }
            return Unit
        }
    }
}
}
