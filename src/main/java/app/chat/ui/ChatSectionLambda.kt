/*
 * Holds four composable bodies chosen by kind. Each takes a composer and a flags number and
 * returns early through P() when the flags' low two bits are 2 and C() is true. Kind 0 draws a
 * tab's localized title, styled by whether it is selected. Kind 1 draws a full-width text field
 * bound to a D0.f0_2 state. Kind 2 draws a row with the string and an optional "(Active)" label.
 * Any other kind shows v2_2.a while the view model is typing, and otherwise a button that runs
 * ToggleAction.
 */
package app.chat.ui

import app.chat.palette.Palette
import app.chat.screens.SharedLambdas
import app.chat.screens.StateUpdater
import app.chat.screens.ToggleAction
import app.chat.screens.ToggleLabel
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import z0.i4_2
import z0.j2_2
import z0.v2_2

class ChatSectionLambda(
    val item: Any?,
    val selected: Boolean,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * This form stores the state as item and fixes kind 1, the text-field branch, which casts item
     * back to D0.f0_2.
     */
    constructor(state: D0.f0_2, selected: Boolean) : this(state, selected, 1)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind 1 and the default branch compare the cached value from L() with this object by
        // identity, and when they match they build a new callback and store it with f0.
        val empty = D0.l_2.a
        val base = P0.n_2.a
        val selected = this.selected
        val item = this.item
        when (kind) {
            0 -> {
                val composer = p1 as D0.m_2
                // Skip when nothing changed since the last composition.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as D0.q_2
                    if (impl.C()) {
                        impl.P()
                        return Unit
                    }
                }
                val tab = item as BaseTab
                val label = StringResources.localized(tab.title)
                // Selected tabs use C1.k.Y and spacing M(-0.2), and unselected tabs use C1.k.X and
                // O(0). The size O(12) is the same in both cases.
                i4_2.b(label, null, 0L, c5.C_2.O(12), null, if (selected) C1.k.Y else C1.k.X, null,
                    if (selected) c5.C_2.M(-0.2) else c5.C_2.O(0),
                    null, null, 0L, 0, false, 1, 0, null, composer, 0, 3072, 122710)
                return Unit
            }
            1 -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as D0.q_2
                    if (impl.C()) {
                        impl.P()
                        return Unit
                    }
                }
                val state = item as D0.f0_2
                val text = state.value as String
                // The field is disabled while selected is true, so text can only be edited when
                // selected is false.
                val enabled = !selected
                val fieldModifier = androidx.compose.foundation.layout.d_2.f(base, 1.0f)
                val impl = composer as D0.q_2
                // StateUpdater(7, state) is built only when nothing is cached yet. No input is
                // compared, so later passes reuse the first callback.
                impl.V(-422916509)
                var onValueChange = impl.L()
                if (onValueChange === empty) {
                    onValueChange = StateUpdater(7, state)
                    impl.f0(onValueChange)
                }
                impl.q(false)
                j2_2.a(text, onValueChange as (String) -> Unit, fieldModifier, enabled, false, null, SharedLambdas.textFieldLabel,
                    null, null, null, null, null, null, false, null, null,
                    null, true, 0, 0, null, null, impl, 1573296, 12582912, 8257456)
                return Unit
            }
            2 -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as D0.q_2
                    if (impl.C()) {
                        impl.P()
                        return Unit
                    }
                }
                val alignment = P0.b_2.g0
                val rowPolicy = k0.r0_2.b(k0.j_2.h(4), alignment, composer, 54)
                val impl = composer as D0.q_2
                val keyHash = impl.P
                val locals = impl.n()
                val materialized = P0.a_2.c(composer, base)
                val factory = o1.j_2.b
                impl.Z()
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.i0()
                }
                D0.d_2.X(composer, o1.j_2.f, rowPolicy)
                D0.d_2.X(composer, o1.j_2.e, locals)
                val setHash = o1.j_2.g
                if (impl.O || impl.L() != keyHash) {
                    ComposeNodeUtils.updateCompositeKeyHash(keyHash, impl, keyHash, setHash)
                }
                D0.d_2.X(composer, o1.j_2.d, materialized)
                val text = item as String
                // The same string goes first to b_2.h with 16 and then to i4_2.b, so both appear
                // in the row.
                android.support.v4.media.session.b_2.h(text, 16, composer, 48, 0)
                i4_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    131070)
                // The optional "(Active)" text sits between V(-1582592755) and q(false). The
                // q(true) after them then closes the row opened by Z().
                impl.V(-1582592755)
                if (selected) {
                    i4_2.b("(Active)", null, 0L, c5.C_2.O(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 131062)
                }
                impl.q(false)
                impl.q(true)
                return Unit
            }
            else -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as D0.q_2
                    if (impl.C()) {
                        impl.P()
                        return Unit
                    }
                }
                val vm = item as ChatViewModel
                // isTyping's value must hold a Boolean or the cast throws. When it is true, v2_2.a
                // sized 22 is shown in place of the button.
                if (vm.isTyping.value as Boolean) {
                    val impl = composer as D0.q_2
                    impl.V(-1357176062)
                    v2_2.a(androidx.compose.foundation.layout.d_2.n(base, 22f), 0L, 2f, 0L, 0, impl, 390, 26)
                    impl.q(false)
                } else {
                    val impl = composer as D0.q_2
                    impl.V(-1357045552)
                    impl.V(1064604775)
                    // Unlike kind 1, the click callback is rebuilt whenever h(selected) or i(vm)
                    // returns true or nothing is cached, so ToggleAction is recreated with the
                    // current flag and view model.
                    val changed = impl.h(selected) or impl.i(vm)
                    var onClick = impl.L()
                    if (changed || onClick === empty) {
                        onClick = ToggleAction(vm, selected, 1)
                        impl.f0(onClick)
                    }
                    impl.q(false)
                    // The button's colours are built from Palette.accentColor, and its content is
                    // ToggleLabel(selected, 21).
                    z0.m1_2.b(onClick as () -> Unit, null, false, null, z0.D_2.a(Palette.accentColor, 0L, 0L, 0L, impl, 14), null, null, null,
                        L0.e_2.b(1132061796, ToggleLabel(selected, 21), impl), impl, 805306368, 494)
                    impl.q(false)
                }
                return Unit
            }
        }
    }
}
