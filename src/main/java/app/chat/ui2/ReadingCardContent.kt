/*
 * Renders one chat card row through the composer passed to invoke, choosing a layout by kind and
 * reading its content from item and data. Kind 0 lays out a bill transaction: an icon box from the
 * BillCategory, a column with the provider and details, and a trailing column with the amount and
 * a colored badge. Kinds 1 and 2 share one layout for a BpReading or a SugarReading: a colored
 * dot, a weighted column with the value and a secondary line, and a trailing column with the date
 * and time. Any other kind draws an icon tinted with color beside its label. Every child node is
 * opened, configured and later closed with q(true), and each branch must close exactly as many
 * nodes as it opens.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import com.drarito.chat.data.model.BpReading
import com.drarito.chat.data.model.SugarReading
import java.text.NumberFormat
import java.util.Locale
import app.chat.ChatTheme
import app.chat.StringResources

/**
 * Row content for the chat cards, chosen by [kind]: a bill transaction (0),
 * a blood pressure reading (1), a sugar reading (2) or an icon with a label.
 */
class ReadingCardContent : (D0.m_2, Int) -> Unit {

    /**
     * Selects the branch in invoke. 0 is a bill row, 1 a blood pressure row and 2 a sugar row.
     * Every other value, including the 3 set by the icon constructor, falls to the icon-and-label
     * layout.
     */
    @JvmField
    val kind: Int

    /**
     * A single color that each layout reuses: the bill row uses it for the badge, the reading rows
     * for the dot and the secondary line, and the icon row for the icon tint and the label.
     */
    @JvmField
    val color: Long

    /**
     * Cast according to kind when drawn: BillCategory for 0, BpReading for 1, SugarReading for 2,
     * and the icon type otherwise. A mismatch between item and kind throws a ClassCastException
     * inside invoke, not at construction.
     */
    @JvmField
    val item: Any?

    @JvmField
    val data: Any?

    constructor(color: Long, item: Any?, label: String?, kind: Int) {
        // This constructor accepts any kind, so the caller must pair it with a matching item. Data
        // then holds the label, which kinds 1, 2 and the icon row cast to a non-null String; a
        // null label makes that cast throw.
        this.kind = kind
        this.color = color
        this.item = item
        this.data = label
    }

    /**
     * Fixes kind to 3, so invoke always takes the else branch for this instance.
     */
    constructor(icon: c1.f_2, color: Long, label: String?) {
        this.kind = 3
        this.item = icon
        this.color = color
        this.data = label
    }

    /**
     * The only constructor that puts a BillTransaction in data, which the kind 0 branch requires
     * for its cast to succeed.
     */
    constructor(category: BillCategory, transaction: BillTransaction, color: Long) {
        this.kind = 0
        this.item = category
        this.data = transaction
        this.color = color
    }

    /**
     * The body draws only when the low two bits of changed are not 2 or C() returns false;
     * otherwise it only calls P(). For example, changed = 0 always draws, while changed = 2 draws
     * only if C() is false.
     */
    override fun invoke(composer: D0.m_2, changed: Int) {
        if ((changed and 3) != 2 || !(composer as D0.q_2).C()) {
            when (kind) {
                0 -> {
                    // The node setup pattern repeated below: read P and n(), materialize a
                    // modifier, call Z(), then m with nodeConstructor if O is set or i0()
                    // otherwise, then set the measure policy, locals, key hash and modifier. Each
                    // such node stays open until a matching q(true).
                    val baseModifier = P0.n_2.a
                    val weight = 1.0f
                    // The outer row is built from baseModifier with the factor 1.0f and then with
                    // gap (12f). The same gap value later sizes the spacer after the icon box.
                    val fillWidth = androidx.compose.foundation.layout.d_2.f(baseModifier, 1.0f)
                    val gap = 12f
                    val rowModifier = androidx.compose.foundation.layout.c_2.k(fillWidth, gap)
                    val centerVertically = P0.b_2.g0
                    val rowPolicy = k0.r0_2.b(k0.j_2.g, centerVertically, composer, 54)
                    val impl = composer as D0.q_2
                    val rowKeyHash = impl.P
                    val rowLocals = impl.n()
                    val rowMaterialized = P0.a_2.c(composer, rowModifier)
                    val nodeConstructor = o1.j_2.b
                    impl.Z()
                    // O decides between creating the node with nodeConstructor and calling i0(),
                    // so the setters that follow apply in both cases.
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    val setMeasurePolicy = o1.j_2.f
                    D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = o1.j_2.e
                    D0.d_2.X(composer, setLocals, rowLocals)
                    val setKeyHash = o1.j_2.g
                    // The key hash is written only when O is set or L() differs from the hash read
                    // before the node was opened, so an unchanged node skips that write.
                    if (impl.O || impl.L() != rowKeyHash) {
                        app.chat.ui.Z_2.o(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = o1.j_2.d
                    D0.d_2.X(composer, setModifier, rowMaterialized)
                    // The weight must be positive, and values above Float.MAX_VALUE are clamped to
                    // it. With the constant 1.0f the check passes and the weight stays 1.0.
                    if (!(1.0f > 0.0)) {
                        val message = f0.o0_2.i("invalid weight ", "; must be greater than zero", 1.0f)
                        throw IllegalArgumentException(message.toString())
                    }
                    // The weighted start row takes the remaining width, leaving the trailing
                    // amount column at its own size.
                    val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    val startPolicy = k0.r0_2.b(k0.j_2.a, centerVertically, composer, 48)
                    val startKeyHash = impl.P
                    val startLocals = impl.n()
                    val startMaterialized = P0.a_2.c(composer, weightElement)
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, startPolicy)
                    D0.d_2.X(composer, setLocals, startLocals)
                    if (impl.O || impl.L() != startKeyHash) {
                        app.chat.ui.Z_2.o(startKeyHash, impl, startKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, startMaterialized)
                    // The icon box is 40f in size, uses the theme icon background color, and holds
                    // the category icon drawn at size 18.
                    val iconBoxModifier = androidx.compose.foundation.a_2.b(
                        a.a_2.x(androidx.compose.foundation.layout.d_2.n(baseModifier, 40f), q0.e_2.a),
                        ChatTheme.iconBackgroundColor(),
                        W0.S_2.a
                    )
                    val boxPolicy = k0.o_2.e(P0.b_2.e, false)
                    val boxKeyHash = impl.P
                    val boxLocals = impl.n()
                    val boxMaterialized = P0.a_2.c(composer, iconBoxModifier)
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, boxPolicy)
                    D0.d_2.X(composer, setLocals, boxLocals)
                    if (impl.O || impl.L() != boxKeyHash) {
                        app.chat.ui.Z_2.o(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, boxMaterialized)
                    z0.i4_2.b((item as BillCategory).icon, null, 0L, c5.C_2.O(18), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 131062)
                    // Closes the icon box. The start row and the outer row remain open.
                    impl.q(true)
                    // A child built from gap (12f) separates the icon box from the text column.
                    k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.r(baseModifier, gap))
                    val top = k0.j_2.c
                    val textPolicy = k0.v_2.a(top, P0.b_2.i0, composer, 0)
                    val textKeyHash = impl.P
                    val textLocals = impl.n()
                    val textMaterialized = P0.a_2.c(composer, baseModifier)
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, textPolicy)
                    D0.d_2.X(composer, setLocals, textLocals)
                    if (impl.O || impl.L() != textKeyHash) {
                        app.chat.ui.Z_2.o(textKeyHash, impl, textKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, textMaterialized)
                    // Data must be a BillTransaction here, which only the bill constructor
                    // guarantees.
                    val transaction = data as BillTransaction
                    val providerSize = c5.C_2.O(14)
                    val providerWeight = C1.k.X
                    val providerColor = ChatTheme.secondaryTextColor()
                    z0.i4_2.b(transaction.provider, null, providerColor, providerSize, null, providerWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer,
                        196608, 3120, 120786)
                    // Joins customerId and date with a bullet, for example a customerId of 42
                    // yields "42 • " followed by the date.
                    val details = "${transaction.customerId} \u2022 ${transaction.date}"
                    val detailsSize = c5.C_2.O(12)
                    z0.i4_2.b(details, null, ChatTheme.typingStatusColor(), detailsSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        composer, 0, 3120, 120818)
                    // The first q(true) closes the text column and the second closes the weighted
                    // start row. The outer row stays open for the trailing column.
                    impl.q(true)
                    impl.q(true)
                    val endPolicy = k0.v_2.a(top, P0.b_2.k0, composer, 48)
                    val endKeyHash = impl.P
                    val endLocals = impl.n()
                    val endMaterialized = P0.a_2.c(composer, baseModifier)
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, endPolicy)
                    D0.d_2.X(composer, setLocals, endLocals)
                    if (impl.O || impl.L() != endKeyHash) {
                        app.chat.ui.Z_2.o(endKeyHash, impl, endKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, endMaterialized)
                    val amount = L6.f_2.l("\u20a6", NumberFormat.getNumberInstance(Locale.US).format(transaction.amount))
                    val amountSize = c5.C_2.O(14)
                    val amountWeight = C1.k.Y
                    z0.i4_2.b(amount, null, ChatTheme.secondaryTextColor(), amountSize, null, amountWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 196608, 0, 131026)
                    // The badge uses an 8f shape, and its fill is derived from color with the
                    // factor 0.15f. Its content is a TransactionBadgeContent built from the same
                    // color, 4 and the transaction.
                    val badgeShape = q0.e_2.a(8f)
                    val badgeColor = this.color
                    z0.F3_2.a(null, badgeShape, W0.x_2.c(badgeColor, 0.15f), 0L, 0.0f, 0.0f, null,
                        L0.e_2.b(-212077537, TransactionBadgeContent(badgeColor, 4, transaction), composer), composer, 12582912, 121)
                    // Closes the trailing column and then the outer row, which balances the four
                    // nodes this branch opened at the top level of its nesting.
                    impl.q(true)
                    impl.q(true)
                }
                1 -> {
                    val baseModifier = P0.n_2.a
                    // The reading row is built from baseModifier and 14f, and it arranges its
                    // children with a 12f spacing, so the dot, value column and time column sit
                    // 12f apart.
                    val rowModifier = androidx.compose.foundation.layout.c_2.k(baseModifier, 14f)
                    val centerVertically = P0.b_2.g0
                    val rowPolicy = k0.r0_2.b(k0.j_2.h(12f), centerVertically, composer, 54)
                    val impl = composer as D0.q_2
                    val rowKeyHash = impl.P
                    val rowLocals = impl.n()
                    val rowMaterialized = P0.a_2.c(composer, rowModifier)
                    val nodeConstructor = o1.j_2.b
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    val setMeasurePolicy = o1.j_2.f
                    D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = o1.j_2.e
                    D0.d_2.X(composer, setLocals, rowLocals)
                    val setKeyHash = o1.j_2.g
                    if (impl.O || impl.L() != rowKeyHash) {
                        app.chat.ui.Z_2.o(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = o1.j_2.d
                    D0.d_2.X(composer, setModifier, rowMaterialized)
                    // A 10f dot filled with color, which marks this reading on the row.
                    val dotModifier = a.a_2.x(androidx.compose.foundation.layout.d_2.n(baseModifier, 10f), q0.e_2.a)
                    val dotShape = W0.S_2.a
                    val dotColor = this.color
                    k0.o_2.a(androidx.compose.foundation.a_2.b(dotModifier, dotColor, dotShape), composer, 0)
                    val weight = 1.0f
                    // This is the same positive-weight rule as in the bill row, and 1.0f passes
                    // it. The value column then takes the width left between the dot and the time
                    // column.
                    if (!(1.0f > 0.0)) {
                        val message = f0.o0_2.i("invalid weight ", "; must be greater than zero", 1.0f)
                        throw IllegalArgumentException(message.toString())
                    }
                    val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    val top = k0.j_2.c
                    val valuePolicy = k0.v_2.a(top, P0.b_2.i0, composer, 0)
                    val valueKeyHash = impl.P
                    val valueLocals = impl.n()
                    val valueMaterialized = P0.a_2.c(composer, weightElement)
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, valuePolicy)
                    D0.d_2.X(composer, setLocals, valueLocals)
                    if (impl.O || impl.L() != valueKeyHash) {
                        app.chat.ui.Z_2.o(valueKeyHash, impl, valueKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, valueMaterialized)
                    // Item must be a BpReading for kind 1, or this cast throws.
                    val reading = item as BpReading
                    // For example, systolic 120 and diastolic 80 give "120/80 mmHg".
                    val value = "${reading.getSystolic()}/${reading.getDiastolic()} mmHg"
                    val valueSize = c5.C_2.O(16)
                    val valueWeight = C1.k.X
                    z0.i4_2.b(value, null, ChatTheme.secondaryTextColor(), valueSize, null, valueWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        199680, 0, 131026)
                    // The secondary line takes the localized health_pulse_label, the pulse and the
                    // label in data. For example, pulse 72 gives the label text followed by "72
                    // bpm · " and the data label, drawn in the dot color. Data must be a non-null
                    // String.
                    z0.i4_2.b("${StringResources.get("health_pulse_label")} ${reading.getPulse()} bpm \u00b7 ${data as String}",
                        null, dotColor, c5.C_2.O(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        3072, 0, 131058)
                    // Closes the value column before the time column opens as a sibling inside the
                    // same row.
                    impl.q(true)
                    val timePolicy = k0.v_2.a(top, P0.b_2.k0, composer, 48)
                    val timeKeyHash = impl.P
                    val timeLocals = impl.n()
                    val timeMaterialized = P0.a_2.c(composer, baseModifier)
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, timePolicy)
                    D0.d_2.X(composer, setLocals, timeLocals)
                    if (impl.O || impl.L() != timeKeyHash) {
                        app.chat.ui.Z_2.o(timeKeyHash, impl, timeKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, timeMaterialized)
                    // The trailing column stacks date over time, both at size 11 in the typing
                    // status color.
                    val date = reading.getDate()
                    val dateSize = c5.C_2.O(11)
                    z0.i4_2.b(date, null, ChatTheme.typingStatusColor(), dateSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 3072, 0, 131058)
                    val time = reading.getTime()
                    val timeSize = c5.C_2.O(11)
                    z0.i4_2.b(time, null, ChatTheme.typingStatusColor(), timeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 3072, 0, 131058)
                    // Closes the time column and then the row.
                    impl.q(true)
                    impl.q(true)
                }
                2 -> {
                    val baseModifier = P0.n_2.a
                    // Uses the same layout as the blood pressure branch, and only the reading type
                    // and the two text lines differ.
                    val rowModifier = androidx.compose.foundation.layout.c_2.k(baseModifier, 14f)
                    val centerVertically = P0.b_2.g0
                    val rowPolicy = k0.r0_2.b(k0.j_2.h(12f), centerVertically, composer, 54)
                    val impl = composer as D0.q_2
                    val rowKeyHash = impl.P
                    val rowLocals = impl.n()
                    val rowMaterialized = P0.a_2.c(composer, rowModifier)
                    val nodeConstructor = o1.j_2.b
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    val setMeasurePolicy = o1.j_2.f
                    D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = o1.j_2.e
                    D0.d_2.X(composer, setLocals, rowLocals)
                    val setKeyHash = o1.j_2.g
                    if (impl.O || impl.L() != rowKeyHash) {
                        app.chat.ui.Z_2.o(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = o1.j_2.d
                    D0.d_2.X(composer, setModifier, rowMaterialized)
                    val dotModifier = a.a_2.x(androidx.compose.foundation.layout.d_2.n(baseModifier, 10f), q0.e_2.a)
                    val dotShape = W0.S_2.a
                    val dotColor = this.color
                    k0.o_2.a(androidx.compose.foundation.a_2.b(dotModifier, dotColor, dotShape), composer, 0)
                    val weight = 1.0f
                    // The same positive-weight check as above, which 1.0f passes.
                    if (!(1.0f > 0.0)) {
                        val message = f0.o0_2.i("invalid weight ", "; must be greater than zero", 1.0f)
                        throw IllegalArgumentException(message.toString())
                    }
                    val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    val top = k0.j_2.c
                    val valuePolicy = k0.v_2.a(top, P0.b_2.i0, composer, 0)
                    val valueKeyHash = impl.P
                    val valueLocals = impl.n()
                    val valueMaterialized = P0.a_2.c(composer, weightElement)
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, valuePolicy)
                    D0.d_2.X(composer, setLocals, valueLocals)
                    if (impl.O || impl.L() != valueKeyHash) {
                        app.chat.ui.Z_2.o(valueKeyHash, impl, valueKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, valueMaterialized)
                    // Item must be a SugarReading for kind 2, or this cast throws.
                    val reading = item as SugarReading
                    // The level is formatted to one decimal in the default locale, unlike the bill
                    // amount, so the separator can differ between devices. For example, 5.42
                    // becomes "5.4" and 7 becomes "7.0". The parts passed to j are that text, a
                    // space and the unit.
                    val value = A0.d0_2.j(
                        String.format("%.1f", *arrayOf<Any?>(reading.getLevel())), " ", reading.getUnit()
                    )
                    val valueSize = c5.C_2.O(16)
                    val valueWeight = C1.k.X
                    z0.i4_2.b(value, null, ChatTheme.secondaryTextColor(), valueSize, null, valueWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        199680, 0, 131026)
                    // The secondary line starts with the reading type and " · ", then appends the
                    // label from data, which must be a non-null String.
                    z0.i4_2.b(L6.f_2.o(reading.getType(), " \u00b7 ").append(data as String).toString(), null, dotColor,
                        c5.C_2.O(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0,
                        131058)
                    // Closes the value column so that the date and time column becomes its
                    // sibling.
                    impl.q(true)
                    val timePolicy = k0.v_2.a(top, P0.b_2.k0, composer, 48)
                    val timeKeyHash = impl.P
                    val timeLocals = impl.n()
                    val timeMaterialized = P0.a_2.c(composer, baseModifier)
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, timePolicy)
                    D0.d_2.X(composer, setLocals, timeLocals)
                    if (impl.O || impl.L() != timeKeyHash) {
                        app.chat.ui.Z_2.o(timeKeyHash, impl, timeKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, timeMaterialized)
                    val date = reading.getDate()
                    val dateSize = c5.C_2.O(11)
                    z0.i4_2.b(date, null, ChatTheme.typingStatusColor(), dateSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 3072, 0, 131058)
                    val time = reading.getTime()
                    val timeSize = c5.C_2.O(11)
                    z0.i4_2.b(time, null, ChatTheme.typingStatusColor(), timeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 3072, 0, 131058)
                    // Closes the time column and then the row, which balances this branch.
                    impl.q(true)
                    impl.q(true)
                }
                else -> {
                    // Handles kind 3 from the icon constructor and every other unrecognized kind.
                    // It opens only one node, the row.
                    val center = k0.j_2.e
                    val centerVertically = P0.b_2.g0
                    val baseModifier = P0.n_2.a
                    // The row modifier comes from m with 0.0f, 12f and 1, and the row arranges its
                    // children by center.
                    val rowModifier = androidx.compose.foundation.layout.c_2.m(baseModifier, 0.0f, 12f, 1)
                    val rowPolicy = k0.r0_2.b(center, centerVertically, composer, 54)
                    val impl = composer as D0.q_2
                    val rowKeyHash = impl.P
                    val rowLocals = impl.n()
                    val rowMaterialized = P0.a_2.c(composer, rowModifier)
                    val nodeConstructor = o1.j_2.b
                    impl.Z()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.i0()
                    }
                    D0.d_2.X(composer, o1.j_2.f, rowPolicy)
                    D0.d_2.X(composer, o1.j_2.e, rowLocals)
                    val setKeyHash = o1.j_2.g
                    if (impl.O || impl.L() != rowKeyHash) {
                        app.chat.ui.Z_2.o(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, o1.j_2.d, rowMaterialized)
                    val iconModifier = androidx.compose.foundation.layout.d_2.n(baseModifier, 18f)
                    // Item must be the icon type, which the icon constructor guarantees. When the
                    // first constructor is given another kind, the caller must supply such an
                    // item.
                    val icon = item as c1.f_2
                    val tint = this.color
                    // The icon is drawn at 18f and tinted with color. The label drawn after it
                    // uses the same tint.
                    z0.e1_2.b(icon, null, iconModifier, tint, composer, 432, 0)
                    val labelSize = f0.o0_2.c(baseModifier, 6f, composer, 13)
                    val labelWeight = C1.k.X
                    // Data must be a non-null String. The icon constructor stores its label here
                    // unchanged.
                    z0.i4_2.b(data as String, null, tint, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 199680, 0, 131026)
                    // Closes the single row opened in this branch.
                    impl.q(true)
                }
            }
        } else {
            (composer as D0.q_2).P()
        }
    }
}
