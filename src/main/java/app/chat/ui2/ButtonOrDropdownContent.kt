/*
 * ButtonOrDropdownContent is a three-argument function object, and its mode picks between two
 * pieces of UI content that share expandedState. With mode 0 it draws button content. It calls
 * z0.v2_2.a when ChatActions3.readFlag(expandedState) is true and otherwise calls z0.i4_2.b with a
 * text chosen from label. Any other mode treats p1 as a column scope. It calls z0.j2_2.a with
 * label and builds content from expandedState, then calls columnScope.a with expandedState.value
 * and a callback that holds the same state. Every composer.V call is closed by a composer.q(false)
 * in the same branch before the next one starts.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState

class ButtonOrDropdownContent(private val mode: Int, private val expandedState: MutableState<Boolean>, private val label: String) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                // The arguments are cast without checks, so a wrong type in p2 or p3 throws
                // ClassCastException.
                val composer = p2 as D0.q_2
                val changed = (p3 as Number).toInt()
                // Skip when the inputs did not change and the composer allows skipping
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else if (ChatActions3.readFlag(expandedState)) {
                    composer.V(1075198160)
                    z0.v2_2.a(
                        androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 14),
                        W0.x_2.e,
                        2,
                        0L,
                        0,
                        composer,
                        438,
                        24
                    )
                    composer.q(false)
                } else {
                    composer.V(-1627880067)
                    // The comparison is exact and case-sensitive. A label of "activate" shows
                    // "Activate", while "Activate" or any other string shows "Confirm".
                    z0.i4_2.b(
                        if (label == "activate") "Activate" else "Confirm",
                        null,
                        W0.x_2.e,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        384,
                        0,
                        131066
                    )
                    composer.q(false)
                }
            }
            else -> {
                val columnScope = p1 as z0.G0_2
                val composer = p2 as D0.q_2
                var changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed are both clear, one of them is filled in from
                // composer. It uses g(columnScope) if bit 8 is clear and i(columnScope) otherwise,
                // and adds 4 for true or 2 for false. For example, changed = 0 with g returning
                // false gives changed = 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (if ((changed and 8) == 0) composer.g(columnScope) else composer.i(columnScope)) 4 else 2
                }
                // The mask 0x13 keeps bits 16, 2 and 1, so only values like 18 (bit 16 and bit 2
                // set, bit 1 clear) take the P() path, and only if C() also returns true.
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val dropdownMenu = columnScope.b(
                        androidx.compose.foundation.layout.d_2.f(
                            P0.n_2.a,
                            1.0f
                        )
                    )
                    val dropdownShape = q0.e_2.a(14)
                    composer.V(-1796581799)
                    // Remembered once per composition
                    var dropdownColors = composer.L()
                    // A new PropertyExtractor(2) is built and passed to f0 only when L() returns
                    // the D0.l_2.a object. Otherwise the object L() returned is used as is.
                    if (dropdownColors === D0.l_2.a) {
                        dropdownColors = PropertyExtractor(2)
                        composer.f0(dropdownColors)
                    }
                    composer.q(false)
                    val dropdownBox = L0.e_2.b(-234816819, ScreenContent2(15, expandedState), composer)
                    // dropdownColors is cast unchecked to (String) -> Unit. A stored object of
                    // another function shape would fail only when it is called.
                    z0.j2_2.a(
                        label,
                        dropdownColors as (String) -> Unit,
                        dropdownMenu,
                        false,
                        true,
                        null,
                        null,
                        null,
                        null,
                        dropdownBox,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        dropdownShape,
                        null,
                        composer,
                        805330992,
                        12582912,
                        6159848
                    )
                    val flag = expandedState.value
                    composer.V(-1796569041)
                    var dropdownMenuWrapper = composer.L()
                    // This uses the same L()/D0.l_2.a check as above. A SaveCallback(19,
                    // expandedState) is built only when the sentinel comes back.
                    if (dropdownMenuWrapper === D0.l_2.a) {
                        dropdownMenuWrapper = SaveCallback(19, expandedState)
                        composer.f0(dropdownMenuWrapper)
                    }
                    composer.q(false)
                    // The last argument keeps 6 and moves the low bits of changed into the 0x70
                    // range. For example, changed = 4 gives 6 or 32 = 38, and changed = 2 gives 6
                    // or 16 = 22.
                    columnScope.a(
                        flag,
                        dropdownMenuWrapper as () -> Unit,
                        null,
                        null,
                        false,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        L0.e_2.b(-2014504812, TabSelector(28, expandedState), composer),
                        composer,
                        48,
                        6 or ((changed shl 3) and 0x70)
                    )
                }
            }
        }
        return Unit
    }
}
