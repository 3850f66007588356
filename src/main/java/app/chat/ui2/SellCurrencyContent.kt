/*
 * Draws a form for selling foreign currency, and the variant decides which part. Any variant other
 * than 0 passes a fresh variant-0 copy as content to z0.F3_2.a. Variant 0 shows a title row with a
 * close button. With no currency options it shows a warning and one button. Otherwise it shows a
 * row of selectable currencies, a balance card, an amount field, an optional exceeds-balance
 * warning, an optional sell-all card, and a footer with cancel and sell buttons. selectedCurrency
 * drives the highlight and the warning text, and it is also passed to the balance card, the amount
 * label and the sell action.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.HorizontalAlignElement
import app.chat.ui.EncoderHelpers
import app.chat.ui2.GroupActionContent
import app.ui.screens.AdminScreenContent
import L6.Logger2
import app.chat.ChatTheme
import app.chat.ThemeMode

import java.util.ArrayList

/**
 * All inputs are plain values or holders fixed at construction. showExceedsBalance,
 * availableBalance, exchangeRate, amount and maxSellable come in already computed and are only
 * read here. The outer variant forwards every field unchanged to its copy, so a new field needs
 * passing there too.
 */
class SellCurrencyContent(
    val currencyOptions: ArrayList<*>,
    val onSell: Function0<*>,
    val showExceedsBalance: Boolean,
    val availableBalance: Double,
    val exchangeRate: Double,
    val selectedCurrency: D0.f0_2,
    val amount: Double,
    val amountInput: D0.f0_2,
    val maxSellable: Double,
    val footerContent: Function2<*, *, *>,
    val isBlocked: D0.f0_2,
    val variant: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // One starting value that every modifier and spacer below, in both variants, is built
        // from.
        val modifier: P0.n_2 = P0.n_2.a
        when (this.variant) {
            0 -> {
                val composer: D0.m_2 = p1 as D0.m_2
                // The skip test returns early. When the low two bits of p2 equal 2 and C() is
                // true, only P() runs. For example, p2 = 2 or 6 defers to C(), while p2 = 0 or 1
                // always draws.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as D0.q_2
                    if (skipping.C()) {
                        skipping.P()
                        return Unit
                    }
                }
                val columnModifier: P0.q_2 = androidx.compose.foundation.layout.c_2.k(modifier, 24f)
                // The outer column spaces its children by 16; the last q(true) in this branch
                // closes it.
                val columnPolicy: k0.x_2 = k0.v_2.a(k0.j_2.h(16f), P0.b_2.i0, composer, 6)
                val impl = composer as D0.q_2
                val columnHash: Int = impl.P
                val columnLocals: D0.q0_2 = impl.n()
                val columnMaterialized: P0.q_2 = P0.a_2.c(composer, columnModifier)
                val nodeFactory: o1.i_2 = o1.j_2.b
                // Each layout node is created (or reused) and then gets its policy, locals, key hash and modifier
                impl.Z()
                if (impl.O)
                    impl.m(nodeFactory)
                else
                    impl.i0()
                val setMeasurePolicy: o1.h_2 = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
                val setLocals: o1.h_2 = o1.j_2.e
                D0.d_2.X(composer, setLocals, columnLocals)
                val setKeyHash: o1.h_2 = o1.j_2.g
                if (impl.O || impl.L() != columnHash)
                    EncoderHelpers.applyCompositeKeyHash(columnHash, impl, columnHash, setKeyHash)
                val setModifier: o1.h_2 = o1.j_2.d
                D0.d_2.X(composer, setModifier, columnMaterialized)
                val headerModifier: P0.q_2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val headerArrangement: k0.d_2 = k0.j_2.g
                val centerVertically: P0.h_2 = P0.b_2.g0
                val headerPolicy: k0.s0_2 = k0.r0_2.b(headerArrangement, centerVertically, composer, 54)
                val headerHash: Int = impl.P
                val headerLocals: D0.q0_2 = impl.n()
                val headerMaterialized: P0.q_2 = P0.a_2.c(composer, headerModifier)
                impl.Z()
                if (impl.O)
                    impl.m(nodeFactory)
                else
                    impl.i0()
                D0.d_2.X(composer, setMeasurePolicy, headerPolicy)
                D0.d_2.X(composer, setLocals, headerLocals)
                if (impl.O || impl.L() != headerHash)
                    EncoderHelpers.applyCompositeKeyHash(headerHash, impl, headerHash, setKeyHash)
                D0.d_2.X(composer, setModifier, headerMaterialized)
                val titleWeight: C1.k = C1.k.X
                val palette: List<*> = ChatTheme.palette
                // The header row holds the fixed title and a close icon button. The close icon,
                // the empty-state button and the cancel button all call the same onSell.
                z0.i4_2.b(
                    "Sell Foreign Currency",
                    null,
                    0L,
                    c5.C_2.O(18),
                    null,
                    titleWeight,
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
                    196614,
                    0,
                    131030
                )
                z0.m1_2.g(
                    onSell,
                    null,
                    false,
                    null,
                    ChatSettingKeys1.closeIcon,
                    composer,
                    196608,
                    30
                )
                // Closes the header row opened at the second Z().
                impl.q(true)
                // An empty option list shows only the warning and one button. The currency row,
                // the balance card, the amount field and the footer are not drawn.
                if (currencyOptions.isEmpty()) {
                    impl.V(-1001077835)
                    val messageSize: Long = c5.C_2.O(14)
                    z0.i4_2.b(
                        "You don't have any active domiciliary accounts with foreign currency to sell.",
                        null,
                        ChatTheme.alertColor,
                        messageSize,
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
                        390,
                        0,
                        131058
                    )
                    val centerHorizontally: P0.g_2 = P0.b_2.k0
                    z0.m1_2.b(
                        onSell,
                        HorizontalAlignElement(centerHorizontally),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ChatSettingKeys1.closeButtonContent,
                        composer,
                        805306368,
                        508
                    )
                    // Closes V(-1001077835); the final q(true) below still closes the outer
                    // column.
                    impl.q(false)
                } else {
                    impl.V(-1000486603)
                    val labelWeight: C1.k = C1.k.f
                    z0.i4_2.b(
                        "Select Dom Account Currency",
                        null,
                        0L,
                        c5.C_2.O(14),
                        null,
                        labelWeight,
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
                        196614,
                        0,
                        131030
                    )
                    // Options sit in a row with 8 between them; the same spacing value is reused
                    // for the spacer between the footer buttons.
                    val optionsModifier: P0.q_2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val spacing = 8f
                    val optionsPolicy: k0.s0_2 = k0.r0_2.b(k0.j_2.h(spacing), P0.b_2.f0, composer, 6)
                    val optionsHash: Int = impl.P
                    val optionsLocals: D0.q0_2 = impl.n()
                    val optionsMaterialized: P0.q_2 = P0.a_2.c(composer, optionsModifier)
                    impl.Z()
                    if (impl.O)
                        impl.m(nodeFactory)
                    else
                        impl.i0()
                    D0.d_2.X(composer, setMeasurePolicy, optionsPolicy)
                    D0.d_2.X(composer, setLocals, optionsLocals)
                    if (impl.O || impl.L() != optionsHash)
                        EncoderHelpers.applyCompositeKeyHash(optionsHash, impl, optionsHash, setKeyHash)
                    D0.d_2.X(composer, setModifier, optionsMaterialized)
                    impl.V(1264849942)
                    // Each option is cast to String?, so a null entry is allowed and counts as
                    // selected when the holder's value is also null; any other element type throws
                    // ClassCastException.
                    val iterator: Iterator<*> = currencyOptions.iterator()
                    val empty: D0.X_2 = D0.l_2.a
                    val selected: D0.f0_2 = selectedCurrency
                    while (true) {
                        if (!iterator.hasNext())
                            break
                        val currency = iterator.next() as String?
                        val isSelected: Boolean = (selected.value as String?) == currency
                        impl.V(-1463379250)
                        // The select action is rebuilt when g(currency) reports true or L() yields
                        // the sentinel. It is built from the selectedCurrency holder and this
                        // currency, and each option gets its own V(-1463379250) and q(false) pair.
                        val currencyChanged: Boolean = impl.g(currency)
                        var onSelect: Any? = impl.L()
                        if (currencyChanged || onSelect === empty) {
                            onSelect = ErrorResult(2, selected, currency)
                            impl.f0(onSelect)
                        }
                        val select = onSelect as Function0<*>
                        impl.q(false)
                        z0.g0_2.c(
                            isSelected,
                            select,
                            L0.e_2.b(-1045960947, ComposableLambda2(currency, 6), composer),
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            384,
                            4088
                        )
                    }
                    // Closes the loop's V(1264849942), then the options row.
                    impl.q(false)
                    impl.q(true)
                    // The balance card takes cardColor combined with 0.5f through W0.x_2.c. Its
                    // content gets amount, the selected holder and exchangeRate. amount is the
                    // caller's Double, not the text in amountInput.
                    z0.m1_2.c(
                        androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), null,
                        z0.m1_2.m(W0.x_2.c(ChatTheme.cardColor(), 0.5f), composer, 0),
                        null,
                        null,
                        L0.e_2.b(-1149720802, BalanceCard(amount, selected, exchangeRate), composer),
                        composer,
                        196614,
                        26
                    )
                    val amountState: D0.f0_2 = amountInput
                    // The field shows the raw text from amountInput; this method never parses it.
                    val amountText = amountState.value as String?
                    val keyboardOptions = r0.a0_2(3, 0, 123)
                    val fieldModifier: P0.q_2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    impl.V(-1694753759)
                    // The change handler is built only when L() yields the sentinel, from the
                    // amountInput holder; no input is compared.
                    var onValueChange: Any? = impl.L()
                    if (onValueChange === empty) {
                        onValueChange = SetStateAction(11, amountState)
                        impl.f0(onValueChange)
                    }
                    val onAmountChange = onValueChange as Function1<*, *>
                    impl.q(false)
                    val amountLabel: L0.d_2 = L0.e_2.b(1860557254, AdminScreenContent(16, selected), composer)
                    // showExceedsBalance is passed into the field and also decides whether the
                    // warning text below is drawn.
                    z0.j2_2.a(
                        amountText,
                        onAmountChange,
                        fieldModifier,
                        false,
                        false,
                        null,
                        amountLabel,
                        ChatSettingKeys1.amountPlaceholder,
                        null,
                        null,
                        null,
                        null,
                        null,
                        showExceedsBalance,
                        null,
                        keyboardOptions,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        14156208,
                        12779520,
                        8216376
                    )
                    impl.V(-1694737299)
                    // Worked example: with the selected value EUR, the warning reads "Exceeds
                    // available EUR balance".
                    if (showExceedsBalance) {
                        z0.i4_2.b(
                            Logger2.concat(
                                "Exceeds available ",
                                selected.value as String?,
                                " balance"
                            ),
                            null,
                            ChatTheme.alertColor,
                            c5.C_2.O(12),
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
                            131058
                        )
                    }
                    impl.q(false)
                    impl.V(-1694725451)
                    val available: Double = availableBalance
                    // NaN counts as negative here
                    val balanceSign: Int = if (available > 0.0) 1 else if (available == 0.0) 0 else -1
                    // The sell-all card needs both a positive balance and a positive rate. A
                    // balance of 50 with rate 0 hides it, and a balance of 0 gives sign 0 and
                    // hides it too. Its color is one of two fixed values picked by
                    // ThemeMode.isDark(), combined with 0.4f.
                    if (balanceSign > 0 && exchangeRate > 0.0) {
                        z0.m1_2.c(
                            androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                            null,
                            z0.m1_2.m(W0.x_2.c(W0.S_2.d(if (ThemeMode.isDark()) 4279118922L else 4289254911L), 0.4f), composer, 0),
                            null,
                            null,
                            L0.e_2.b(1509185520, SellAllRow(maxSellable), composer),
                            composer,
                            196614,
                            26
                        )
                    }
                    impl.q(false)
                    val footerModifier: P0.q_2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    // The footer row holds the cancel button, a spacer built from the 8 spacing,
                    // and the sell button.
                    val footerPolicy: k0.s0_2 =
                        k0.r0_2.b(k0.j_2.b, centerVertically, composer, 54)
                    val footerHash: Int = impl.P
                    val footerLocals: D0.q0_2 = impl.n()
                    val footerMaterialized: P0.q_2 = P0.a_2.c(composer, footerModifier)
                    val footerFactory: o1.i_2 = o1.j_2.b
                    impl.Z()
                    if (impl.O)
                        impl.m(footerFactory)
                    else
                        impl.i0()
                    D0.d_2.X(composer, o1.j_2.f, footerPolicy)
                    D0.d_2.X(composer, o1.j_2.e, footerLocals)
                    val footerKeyHash: o1.h_2 = o1.j_2.g
                    if (impl.O || impl.L() != footerHash)
                        EncoderHelpers.applyCompositeKeyHash(footerHash, impl, footerHash, footerKeyHash)
                    D0.d_2.X(composer, o1.j_2.d, footerMaterialized)
                    val blocked: D0.f0_2 = isBlocked
                    // Cancel calls onSell and is enabled only while isBlocked holds false; that
                    // value is cast to Boolean on every call.
                    z0.m1_2.l(
                        onSell,
                        null,
                        !(blocked.value as Boolean),
                        null,
                        null,
                        null,
                        ChatSettingKeys1.cancelButtonContent,
                        composer,
                        805306368,
                        506
                    )
                    k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.r(modifier, spacing))
                    impl.V(1265012839)
                    // The sell action is rebuilt when c(available) or g(onConfirm) reports true,
                    // or when L() yields the sentinel. Both checks run on every pass because of
                    // the non-short-circuit or. blocked and selected are captured as holders and
                    // are not compared.
                    val balanceChanged: Boolean = impl.c(available)
                    val onConfirm: Function2<*, *, *> = footerContent
                    val confirmChanged: Boolean = balanceChanged or impl.g(onConfirm)
                    var onSellClick: Any? = impl.L()
                    if (confirmChanged || onSellClick === empty) {
                        onSellClick = FaceVerification(available, onConfirm, blocked, selected, 1)
                        impl.f0(onSellClick)
                    }
                    val sell = onSellClick as Function0<*>
                    impl.q(false)
                    // Enabled only when all four conditions hold: not blocked, balance sign 1, no
                    // exceeds warning, and a rate above 0. For example, balance 100, rate 1.2, no
                    // warning and not blocked enables it. Setting blocked to true disables both
                    // this button and cancel, and a NaN balance gives sign -1 and disables it.
                    z0.m1_2.b(
                        sell,
                        null,
                        !(blocked.value as Boolean) &&
                                balanceSign > 0 &&
                                !showExceedsBalance &&
                                exchangeRate > 0.0,
                        null,
                        null,
                        null,
                        null,
                        null,
                        L0.e_2.b(
                            297149239,
                            GroupActionContent(21, blocked),
                            composer
                        ),
                        composer,
                        805306368,
                        506
                    )
                    // Closes the footer row, then the V(-1000486603) group of the non-empty
                    // branch. The following q(true) closes the outer column for both branches.
                    impl.q(true)
                    impl.q(false)
                }
                impl.q(true)
            }

            else -> {
                val composer: D0.m_2 = p1 as D0.m_2
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val skipping = composer as D0.q_2
                    if (skipping.C()) {
                        skipping.P()
                        return Unit
                    }
                }
                // Any other variant passes a fresh variant-0 copy, with every field forwarded, to
                // z0.F3_2.a. It also passes a shape built from 20, surfaceColor and the value 6f.
                val shape: q0.d_2 = q0.e_2.a(20f)
                val surfaceColor: Long = ChatTheme.surfaceColor()
                val surfaceModifier: P0.q_2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                z0.F3_2.a(
                    surfaceModifier,
                    shape,
                    surfaceColor,
                    0L,
                    6f,
                    0.0f,
                    null, L0.e_2.b(
                        -1271700334,
                        SellCurrencyContent(
                            currencyOptions,
                            onSell, showExceedsBalance,
                            availableBalance,
                            exchangeRate, selectedCurrency, amount, amountInput,
                            maxSellable,
                            footerContent, isBlocked, 0
                        ),
                        composer
                    ),
                    composer, 12607494, 104
                )
            }
        }
        return Unit
    }
}
