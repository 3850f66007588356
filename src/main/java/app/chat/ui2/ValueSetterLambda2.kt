/*
 * Writes an incoming value into one Compose MutableState, choosing per caseIndex how to filter or
 * transform it. Most cases cast both the state and the argument to String and then store, cap,
 * truncate, uppercase or strip the text. Others store a nullable User, reset a Boolean flag, turn
 * the state's number into a vertical IntOffset, or record a layout's height. The caller must pair
 * each caseIndex with a state and argument of the matching types.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.drarito.chat.data.model.User
import kotlin.math.roundToInt

// Reusable Function1 adapter for several same-shaped lambdas.
class ValueSetterLambda2 (
    val caseIndex: Int,
    val liveData: MutableState<*>,
) : Function1<Any,Any> {
    /**
     * Case 28 returns the computed offset; every other case falls through to return Unit.
     */
    override fun invoke(p1: Any): Any {
        when (caseIndex) {
            5 -> { liveData as MutableState<String>; p1 as String; liveData.value = p1; }
            4 -> { liveData as MutableState<String>; p1 as String; liveData.value = p1; }
            3 -> { liveData as MutableState<String>; p1 as String; liveData.value = p1; }
            // Cases 0, 1 and 2 reject input over the limit rather than trimming it, so a
            // 61-character value here leaves the previous text in place.
            2 -> { liveData as MutableState<String>; p1 as String; val it = p1; if (it.length <= 60) { liveData.value = it } }
            1 -> { liveData as MutableState<String>; p1 as String; val it = p1; if (it.length <= 500) { liveData.value = it } }
            0 -> { liveData as MutableState<String>; p1 as String; val it = p1; if (it.length <= 30) { liveData.value = it } }
            6 -> { liveData as MutableState<String>; p1 as String; liveData.value = p1; }
            7 -> { liveData as MutableState<String>; p1 as String; val it = p1; liveData.value = it.uppercase() }
            // The incoming Boolean only passes the cast; false is always stored.
            8 -> { liveData as MutableState<Boolean>; p1 as Boolean; liveData.value = false }
            // Keeps digits and dots, so "12a.5b" becomes "12.5", and extra dots are kept.
            9 -> { liveData as MutableState<String>; p1 as String; val it = p1; liveData.value = it.filter { char -> char.isDigit() || char == '.' } }
            10 -> { liveData as MutableState<String>; p1 as String; liveData.value = p1 }
            11 -> { liveData as MutableState<String>; p1 as String; val it = p1; liveData.value = it.filter { char -> char.isDigit() || char == '.' } }
            12 -> { liveData as MutableState<String>; p1 as String; liveData.value = p1 }
            // Keeps digits only, so "a1-2" becomes "12".
            13 -> { liveData as MutableState<String>; p1 as String; val it = p1; liveData.value = it.filter { char -> char.isDigit() } }
            14 -> { liveData as MutableState<String>; p1 as String; val it = p1; liveData.value = it.filter { char -> char.isDigit() } }
            // Truncates to the first 80 characters instead of rejecting longer text.
            15 -> { liveData as MutableState<String>; p1 as String; val it = p1; liveData.value = it.take(80) }
            16 -> { liveData as MutableState<String>; p1 as String; liveData.value = p1 }
            // Accepts at most two characters, and longer input is ignored.
            17 -> { liveData as MutableState<String>; p1 as String; val it = p1; if (it.length <= 2) { liveData.value = it } }
            18 -> { liveData as MutableState<String>; p1 as String; liveData.value = p1 }
            19 -> { liveData as MutableState<String>; p1 as String; liveData.value = p1 }
            // A null argument clears the stored user.
            20 -> { liveData as MutableState<User?>; p1 as User?; liveData.value = p1 }
            21 -> { liveData as MutableState<User?>; p1 as User?; liveData.value = p1 }
            22 -> { liveData as MutableState<User?>; p1 as User?; liveData.value = p1 }
            23 -> { liveData as MutableState<User?>; p1 as User?; liveData.value = p1 }
            24 -> { liveData as MutableState<User?>; p1 as User?; liveData.value = p1 }
            25 -> { liveData as MutableState<User?>; p1 as User?; liveData.value = p1 }
            26 -> { liveData as MutableState<User?>; p1 as User?; liveData.value = p1 }
            27 -> { liveData as MutableState<User?>; p1 as User?; liveData.value = p1 }
            // Reads the state as any Number and rounds it, so 12.6 gives IntOffset(0, 13); the
            // Density is cast but unused.
            28 -> { p1 as Density; val y = (liveData.value as Number).toFloat(); return IntOffset(0, y.roundToInt()) }
            // Stores the height of the laid-out size as a float.
            else -> { p1 as LayoutCoordinates; liveData as MutableState<Float>; liveData.value = p1.size.height.toFloat() }
        }
        // Marks the store as done for all cases but 28.
        return Unit
    }
}
