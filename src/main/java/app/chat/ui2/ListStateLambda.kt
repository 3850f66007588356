/*
 * A single function object whose behaviour is picked by caseIndex, used as a callback that mostly
 * writes its argument into one shared MutableState. Most cases cast the argument to String or
 * Boolean and store it. A few filter the argument, feed a fixed list to list-building calls, or
 * return a disposer. Every case returns Unit except 15.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.ui.ListIndexProbe
import app.chat.effects.StateDisposer
import app.chat.result.TextResult

class ListStateLambda(
    private val caseIndex: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Zero or negative counts leave the state unchanged.
                val count = o as Int
                if (count > 0) state.value = count
            }
            1 -> {
                // Steps the index down, never below zero
                if (getStatusIndex(state) > 0) state.value = getStatusIndex(state) - 1
            }
            2 -> {
                val listScope = o as l0.f_2
                val emojis = state.value as List<*>
                // The size of the list held in state is passed, along with objects built from that
                // same list.
                listScope.X(emojis.size, null, ListIndexProbe(emojis, 27), L0.d_2(ChatListItemRenderer2(emojis, 2), true, -632812321))
            }
            3 -> { state.value = o as String }
            4 -> { state.value = o as Boolean }
            5 -> { state.value = o as Boolean }
            6 -> { state.value = o as Boolean }
            7 -> { state.value = o as Boolean }
            8 -> { state.value = o as Boolean }
            9 -> { state.value = o as Boolean }
            10 -> { state.value = o as String }
            11 -> { state.value = o as String }
            12 -> { state.value = o as Boolean }
            13 -> { state.value = o as String }
            14 -> { state.value = o as String }
            // This case returns the disposer instead of Unit, so its caller receives a
            // StateDisposer bound to state.
            15 -> return StateDisposer(1, state)
            // Only digit characters are kept; for example "1a2-3" becomes "123".
            16 -> { state.value = buildString { for (char in o as String) if (char.isDigit()) append(char) } }
            17 -> {
                // The same four amounts and their count go to the list calls together with the
                // shared state. Case 20 repeats this with 5 in place of 4.
                val amounts = listOf("500", "1000", "5000", "20000")
                (o as l0.f_2).X(amounts.size, null, ListItemAccessor(amounts, 4), L0.d_2(LazyItemRenderer(amounts, state, 4), true, -632812321))
            }
            18 -> { state.value = o as String }
            19 -> { state.value = buildString { for (char in o as String) if (char.isDigit()) append(char) } }
            20 -> {
                val amounts = listOf("500", "1000", "5000", "20000")
                (o as l0.f_2).X(amounts.size, null, ListItemAccessor(amounts, 5), L0.d_2(LazyItemRenderer(amounts, state, 5), true, -632812321))
            }
            21 -> { state.value = o as String }
            22 -> {
                val letters = listOf("á", "à", "ẹ", "Ẹ", "ọ", "Ọ", "ṣ", "Ṣ", "ń", "ị", "Ị", "ụ", "Ụ", "ñ", "ɓ", "Ɓ", "ɗ", "Ɗ", "ƴ", "Ƴ", "ƙ", "Ƙ")
                (o as l0.f_2).X(letters.size, null, ListItemAccessor(letters, 6), L0.d_2(LazyItemRenderer(letters, state, 6), true, -632812321))
            }
            23 -> { state.value = o as String }
            24 -> { state.value = o as String }
            25 -> { state.value = o as String }
            26 -> { state.value = o as String }
            // A null text leaves the state unchanged.
            27 -> (o as TextResult).text?.let { state.value = it }
            28 -> { state.value = o as String }
            else -> { state.value = o as String }
        }
        // Any index outside 0 to 28 falls to the else branch and also treats the argument as a
        // String.
        return Unit
    }
}
