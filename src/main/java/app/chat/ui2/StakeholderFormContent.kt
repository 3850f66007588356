/*
 * Renders a stakeholder registration form in two layers, chosen by eighth. Any value other than 0
 * draws a full-width card in the surface color whose content is a new instance of this class with
 * eighth set to 0; eighth 0 draws the form itself. The form shows a title, an explanatory line,
 * five text fields bound to the five state holders, an optional yearly estimate, and a row with
 * cancel and submit buttons. Each field writes back through a TextStateSetter remembered in the
 * composer. Submit is enabled only while no registration is running, the first three fields are
 * non-blank, and amount and years parse to positive numbers.
 */
package app.chat.ui2

import app.chat.common.ComposeOutlines
import app.chat.ui.theme.AppColors
import app.chat.viewmodel.ChatViewModel

class StakeholderFormContent(
    private val first: D0.f0_2,
    private val second: D0.f0_2,
    private val third: D0.f0_2,
    private val fourth: D0.f0_2,
    private val fifth: D0.f0_2,
    private val sixth: Function0<*>,
    private val seventh: ChatViewModel,
    private val eighth: Int
) : (D0.m_2, Int) -> Unit {
    override fun invoke(composer: D0.m_2, changed: Int) {
        val modifier = P0.n_2.a
        when (eighth) {
            0 -> {
                // The body is skipped only when the low two bits of changed are exactly 2 and
                // skipping.C() is true. For example, changed 6 has low bits 2 and may skip, while
                // changed 7 has low bits 3 and always draws.
                if ((changed and 3) == 2) {
                    val skipping = composer as D0.q_2
                    if (skipping.C()) {
                        skipping.P()
                        return
                    }
                }
                val padded = androidx.compose.foundation.layout.c_2.k(modifier, 20f)
                // The column places its children 12 apart inside the 20 padding set above.
                val columnPolicy = k0.v_2.a(k0.j_2.h(12f), P0.b_2.i0, composer, 6)
                val impl = composer as D0.q_2
                val columnKey = impl.P
                val columnLocals = impl.n()
                val columnModifier = P0.a_2.c(composer, padded)
                val constructor = o1.j_2.b
                // When impl.O is true a new node is built with constructor; otherwise the existing
                // node is reused through i0. Then the measure policy, locals, key hash and
                // modifier are applied.
                impl.Z()
                if (impl.O) {
                    impl.m(constructor)
                } else {
                    impl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composer, setLocals, columnLocals)
                val setKeyHash = o1.j_2.g
                // The key hash is written only when inserting or when the stored value differs
                // from columnKey.
                if (impl.O || impl.L() != columnKey) {
                    ComposeOutlines.applyKeyHash(columnKey, impl, columnKey, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, columnModifier)
                z0.i4_2.b(
                    "Register Stakeholder", null, AppColors.titleColor(), c5.C_2.O(18), null, C1.k.X, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131026
                )
                z0.i4_2.b(
                    "The user must have signed into Glowchat at least once \u2014 their User ID has to match a real account so profit can actually be credited to their wallet.",
                    null, AppColors.subtitleColor(), c5.C_2.O(11), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, composer, 6, 0, 131058
                )
                val fieldRadius = 14f
                // Sentinel compared by identity to tell whether a remembered slot is still
                // unfilled.
                val empty = D0.l_2.a

                val firstText = first.value as String
                val firstModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val firstShape = q0.e_2.a(fieldRadius)
                // Each field fetches its setter inside a V(...)/q(false) group with a fixed key.
                // The setter is created and stored once, then read back with L() on later passes.
                impl.V(2058855560)
                var onFirstChange = impl.L()
                if (onFirstChange === empty) {
                    onFirstChange = TextStateSetter(13, first)
                    impl.f0(onFirstChange)
                }
                impl.q(false)
                z0.j2_2.a(
                    firstText, onFirstChange as Function1<*, *>, firstModifier, false, false, null,
                    StakeholderFormSingletons.userIdLabel, null, null, null, null, null, null, false, null, null,
                    null, true, 0, 0, firstShape, null, composer, 1573296, 12582912, 6160312
                )

                val secondText = second.value as String
                val secondModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val secondShape = q0.e_2.a(fieldRadius)
                impl.V(2058862506)
                var onSecondChange = impl.L()
                if (onSecondChange === empty) {
                    onSecondChange = TextStateSetter(14, second)
                    impl.f0(onSecondChange)
                }
                impl.q(false)
                z0.j2_2.a(
                    secondText, onSecondChange as Function1<*, *>, secondModifier, false, false, null,
                    StakeholderFormSingletons.nameLabel, null, null, null, null, null, null, false, null, null,
                    null, true, 0, 0, secondShape, null, composer, 1573296, 12582912, 6160312
                )

                val thirdText = third.value as String
                val thirdModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                // The phone, amount and years fields pass a keyboard value built by r0.a0_2 to the
                // field; the first two fields pass null there.
                val phoneKeyboard = r0.a0_2(4, 0, 123)
                val thirdShape = q0.e_2.a(fieldRadius)
                impl.V(2058869577)
                var onThirdChange = impl.L()
                if (onThirdChange === empty) {
                    onThirdChange = TextStateSetter(15, third)
                    impl.f0(onThirdChange)
                }
                impl.q(false)
                z0.j2_2.a(
                    thirdText, onThirdChange as Function1<*, *>, thirdModifier, false, false, null,
                    StakeholderFormSingletons.phoneLabel, null, null, null, null, null, null, false, null,
                    phoneKeyboard, null, true, 0, 0, thirdShape, null, composer, 1573296, 12779520, 6127544
                )

                val fourthText = fourth.value as String
                val fourthModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val amountKeyboard = r0.a0_2(3, 0, 123)
                val fourthShape = q0.e_2.a(fieldRadius)
                impl.V(2058879718)
                var onFourthChange = impl.L()
                if (onFourthChange === empty) {
                    onFourthChange = TextStateSetter(16, fourth)
                    impl.f0(onFourthChange)
                }
                impl.q(false)
                z0.j2_2.a(
                    fourthText, onFourthChange as Function1<*, *>, fourthModifier, false, false, null,
                    StakeholderFormSingletons.amountLabel, null, null, null, StakeholderFormSingletons.amountPrefix,
                    null, null, false, null, amountKeyboard, null, true, 0, 0, fourthShape, null, composer, 1573296,
                    12779526, 6126520
                )

                val fifthText = fifth.value as String
                val fifthModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val yearsKeyboard = r0.a0_2(3, 0, 123)
                val fifthShape = q0.e_2.a(fieldRadius)
                impl.V(2058891589)
                var onFifthChange = impl.L()
                if (onFifthChange === empty) {
                    onFifthChange = TextStateSetter(17, fifth)
                    impl.f0(onFifthChange)
                }
                impl.q(false)
                z0.j2_2.a(
                    fifthText, onFifthChange as Function1<*, *>, fifthModifier, false, false, null,
                    StakeholderFormSingletons.yearsLabel, null, null, null, null, null, null, false, null,
                    yearsKeyboard, null, true, 0, 0, fifthShape, null, composer, 1573296, 12779520, 6127544
                )

                // Empty or unparseable text counts as 0, which hides the estimate and disables
                // submit. For example, "12a" gives 0.
                val amount = (fourth.value as String).toLongOrNull() ?: 0L
                val years = (fifth.value as String).toIntOrNull() ?: 0
                // The estimate sits in its own group so it can appear or disappear without
                // shifting the slots that follow.
                impl.V(2058905411)
                val amountSign = if (amount < 0L) -1 else if (amount == 0L) 0 else 1
                if (amountSign > 0 && years > 0) {
                    // Ten percent of the amount, spread over the given number of years
                    val estimate = "\u2248 \u20a6" + String.format("%,d", 10 * amount / 100 / years) +
                        " paid to them each year"
                    z0.i4_2.b(
                        estimate, null, AppColors.highlightColor, c5.C_2.O(12), null, C1.k.f, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 196992, 0, 131026
                    )
                }
                impl.q(false)

                val rowSpacing = k0.j_2.h(10f)
                val rowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                // The row reuses the constructor and setters fetched for the column and spaces its
                // buttons 10 apart.
                val rowPolicy = k0.r0_2.b(rowSpacing, P0.b_2.f0, composer, 6)
                val rowKey = impl.P
                val rowLocals = impl.n()
                val rowContentModifier = P0.a_2.c(composer, rowModifier)
                impl.Z()
                if (impl.O) {
                    impl.m(constructor)
                } else {
                    impl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                D0.d_2.X(composer, setLocals, rowLocals)
                if (impl.O || impl.L() != rowKey) {
                    ComposeOutlines.applyKeyHash(rowKey, impl, rowKey, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, rowContentModifier)
                val row = k0.u0_2.a
                // Cancel and submit are each sized with row.b(modifier, 1.0f), the same value for
                // both.
                val cancelModifier = row.b(modifier, 1.0f)
                z0.m1_2.i(
                    sixth, cancelModifier, false, null, null, null, null, StakeholderFormSingletons.cancelContent,
                    composer, 805306368, 508
                )
                // For example, name "A", phone "1", a blank user ID, amount "500" and years "2"
                // still leave submit disabled because of the blank ID.
                val canSubmit = !(seventh.isRegisteringStakeholder.value as Boolean) &&
                    !(first.value as String).isBlank() &&
                    !(second.value as String).isBlank() &&
                    !(third.value as String).isBlank() &&
                    amountSign > 0 &&
                    years > 0
                val submitModifier = row.b(modifier, 1.0f)
                val submitColors = z0.D_2.a(AppColors.primaryColor, 0L, 0L, 0L, composer, 14)
                impl.V(-1182960476)
                // Using or instead of || makes all four comparisons run, even when an earlier one
                // already reports a change.
                val invalid = impl.i(seventh) or impl.f(amount) or impl.e(years) or impl.g(sixth)
                var onSubmit = impl.L()
                if (invalid || onSubmit === empty) {
                    // The action captures the parsed amount and years, so it is rebuilt when
                    // either value changes, and also when the view model or cancel callback
                    // change.
                    onSubmit = RegisterStakeholderAction(seventh, amount, years, first, second, third, sixth)
                    impl.f0(onSubmit)
                }
                impl.q(false)
                z0.m1_2.b(
                    onSubmit as Function0<*>, submitModifier, canSubmit, null, submitColors, null, null, null,
                    L0.e_2.b(1280054855, SubmitButtonContent(seventh, 14), composer), composer, 805306368, 488
                )
                // These two q(true) calls close the nodes opened by the two Z() calls, the row
                // first and then the column.
                impl.q(true)
                impl.q(true)
            }
            else -> {
                // Same skip rule as for the form: low bits equal to 2 plus skipping.C() true means
                // nothing is drawn.
                if ((3 and changed) == 2) {
                    val skipping = composer as D0.q_2
                    if (skipping.C()) {
                        skipping.P()
                        return
                    }
                }
                // Card that hosts the form content (kind 0)
                val cardModifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 16f, 0.0f, 2
                )
                val cardShape = q0.e_2.a(24f)
                val cardColor = AppColors.surfaceColor()
                z0.F3_2.a(
                    cardModifier, cardShape, cardColor, 0L, 0.0f, 0.0f, null,
                    L0.e_2.b(
                        916844157,
                        StakeholderFormContent(first, second, third, fourth, fifth, sixth, seventh, 0),
                        composer
                    ),
                    composer, 12582918, 120
                )
            }
        }
    }
}
