/*
 * A one-argument callback whose behaviour is chosen by kind, which is fixed at construction. Most
 * kinds write a shaped value into the shared MutableState. A few kinds read that state instead, to
 * fill a lazy list scope or set a layer rotation. Most branches cast the argument to String and
 * store it unchanged, as digits only, or cut to a length. If the argument does not match the type
 * a branch expects, the cast throws.
 */
package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.chat.flow.PermissionStatus

/** Generic state setter. */
class WatchPartyStateSetter(private val kind: Int, private val state: MutableState<Any?>) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The filter runs before take, so "a1b2c3d4" first loses its letters and then keeps
            // only "123".
            0 -> state.value = (p1 as String).filter { it.isDigit() }.take(3)
            // true stores SCANNING and false stores DENIED.
            1 -> state.value = if (p1 as Boolean) PermissionStatus.SCANNING else PermissionStatus.DENIED
            2 -> state.value = p1 as String
            3 -> state.value = (p1 as String).filter { it.isDigit() }.take(11)
            4 -> state.value = (p1 as String).filter { it.isDigit() }.take(6)
            5 -> state.value = (p1 as String).filter { it.isDigit() }.take(11)
            6 -> state.value = (p1 as String).filter { it.isDigit() }.take(6)
            7 -> state.value = (p1 as String).filter { it.isDigit() }.take(7)
            // In this branch the state holds the story list rather than receiving a value. Items
            // are keyed by id, and lazy lists reject duplicate keys.
            8 -> { val stories = state.value as List<Reel>; (p1 as LazyListScope).items(stories, key = { it.id }) { s -> PostStoryAvatar(s) { } } }
            9 -> state.value = p1 as String
            10 -> state.value = p1 as String?
            11 -> state.value = false
            12 -> state.value = (p1 as String).take(140)
            // The stored Boolean is read, not written: true rotates the layer 180 degrees and
            // false leaves it upright.
            13 -> (p1 as GraphicsLayerScope).rotationZ = if (state.value as Boolean) 180f else 0f
            14 -> state.value = p1 as String
            // Tapping the selected category stores null and clears the selection. Tapping any
            // other category selects it instead.
            15 -> { val cats = MarketUi.CATEGORIES; (p1 as LazyListScope).items(cats) { c -> CategoryPill(c, state.value == c, Modifier, { state.value = if (state.value == c) null else c }) } }
            // Only true clears the state. A false argument leaves the state unchanged.
            16 -> if (p1 as Boolean) state.value = null
            17 -> state.value = (p1 as String).take(2)
            18 -> state.value = p1 as String
            19 -> state.value = p1 as String
            20 -> state.value = (p1 as String).filter { it.isDigit() }
            21 -> state.value = (p1 as String).filter { it.isDigit() }
            22 -> state.value = (p1 as String).filter { it.isDigit() }
            // Input longer than ten characters is ignored, not cut, so the previous value stays.
            23 -> { val s = p1 as String; if (s.length <= 10) state.value = s }
            24 -> state.value = (p1 as String).filter { it.isDigit() }
            25 -> state.value = (p1 as String).filter { it.isDigit() }
            26 -> state.value = (p1 as String).filter { it.isDigit() }
            27 -> state.value = (p1 as String).filter { it.isDigit() }
            // Stores how many entries are true. For example, {a=true, b=false, c=true} stores 2.
            28 -> state.value = (p1 as Map<*, Boolean>).values.count { it }
            else -> state.value = p1 as String
        }
    }
}
