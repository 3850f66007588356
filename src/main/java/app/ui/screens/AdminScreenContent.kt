/*
 * Draws one of 29 small composable fragments for admin, chat and savings screens, chosen by the
 * screenIndex fixed at construction, all reading a single shared state holder. invoke dispatches
 * on screenIndex. Most branches render a text, an icon or a button from state.value, and three
 * branches hand off to private helpers. Each branch first checks whether it can skip this pass,
 * then emits its content through the composer passed in as composerArg. Click handlers are built
 * once and reused through the composer's L()/f0 slot, and every branch returns r_2.a. The type
 * that state.value must hold depends on the index: a DisappearDuration, Boolean, List, String,
 * Number or GroupType. A mismatched index and state pairing fails with a ClassCastException at the
 * first cast.
 */
package app.ui.screens

import C1.k
import D0.c1_2
import D0.f0_2
import D0.l_2
import D0.m_2
import D0.q_2
import I.o_2
import U6.r_2
import c5.C_2
import app.chat.ui.ActionCallback
import app.chat.ui.LayoutHelpers
import com.drarito.chat.data.model.GroupType
import app.chat.local.P0_2
import h7.n_2
import j6.DisappearDuration
import k0.j_2
import k0.r0_2
import k0.v_2
import app.chat.ui2.DialogButtonContents
import app.chat.ui2.FieldButtonContents
import app.chat.ui2.FooterButtonContents
import app.chat.ui2.GroupDefaults
import app.chat.ui2.ListDefaults
import app.chat.ui2.SheetButtonContents
import app.chat.ui2.StateClickAction
import app.chat.ui2.StateClickCallback
import app.chat.ui2.StateClickHandler
import app.chat.ui2.StateClickListener
import app.chat.ui2.UiDefaults
import app.chat.AppColors
import app.chat.LocalizedStrings
import z0.e1_2
import z0.h0_2
import z0.i4_2
import z0.j0_2
import z0.m1_2
import z0.v2_2
import z0.x2_2

/**
 * screenIndex picks the branch in invoke and never changes after construction. state is the only
 * data source for every branch, and it is also handed to each click handler built here, so a
 * handler and the content it sits beside always refer to the same holder. The caller must pass a
 * state whose value has the type the chosen index casts to.
 */
class AdminScreenContent(@JvmField val screenIndex: Int, @JvmField val state: f0_2) : n_2 {

    /**
     * Renders a button through m1_2.l, with DialogButtonContents.actionLabel as its content and a
     * StateClickHandler tagged 1 on the shared state as its click action. This is what invoke
     * returns for screenIndex 26.
     */
    private fun renderActionButton(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as m_2
        // The skip test only looks at the low two bits of changedArg. For example 2 and 6 both
        // give 2, so they can skip if C() also agrees, while 3 gives 3 and always renders.
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as q_2).C()) {
            (composer as q_2).P()
        } else {
            val composerImpl = composer as q_2
            // The V call with this fixed key and the q(false) below enclose the lookup of the
            // remembered handler. Keys must stay distinct from the other V keys in this class, and
            // each V needs its matching q(false) on every path.
            composerImpl.V(-1880304110)
            var remembered = composerImpl.L()
            // A new StateClickHandler is built only when L() yields the l_2.a sentinel. Otherwise
            // the object L() returned is cast and reused, so the same handler instance serves
            // later passes after f0 has received it once.
            if (remembered === l_2.a) {
                remembered = StateClickHandler(1, state)
                composerImpl.f0(remembered)
            }
            val onClick = remembered as h7.a_2
            composerImpl.q(false)
            m1_2.l(onClick, null, false, null, null, null, DialogButtonContents.actionLabel, composerImpl, 805306374, 510)
        }
        return r_2.a
    }

    /**
     * Renders a small bold tag reading "Public" or "Private" for the GroupType held in state. This
     * is what invoke returns for screenIndex 27.
     */
    private fun renderGroupTypeLabel(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as m_2
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as q_2).C()) {
            (composer as q_2).P()
        } else {
            val groupOptions = GroupDefaults.options
            val groupState: c1_2 = state
            // A null state value, or any value other than GroupType.PUBLIC, falls into the else
            // branches. It produces the text "Private" and the secondary colour.
            val value = groupState.value as GroupType?
            val type = GroupType.PUBLIC
            val label = if (value == type) "Public" else "Private"
            val gradientColors = AppColors.gradientColors
            val fontSize = C_2.O(12)
            val bold = k.X
            // The colour test repeats the comparison used for the label, so text and colour always
            // agree. PUBLIC gives "Public" in AppColors.accentColor, and anything else gives
            // "Private" in AppColors.secondaryColor.
            val color = if (groupState.value as GroupType? == type) AppColors.accentColor else AppColors.secondaryColor
            // The layout argument pads the text with 10f and 4f from P0.n_2.a. The font size is 12
            // through C_2.O and the weight is k.X.
            i4_2.b(label, androidx.compose.foundation.layout.c_2.l(P0.n_2.a, 10f, 4f), color, fontSize, null, bold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 196656, 0, 131024)
        }
        return r_2.a
    }

    /**
     * Renders a button through m1_2.i, with FooterButtonContents.primaryLabel as its content and a
     * StateClickHandler tagged 14 on the shared state. This is what invoke returns for screenIndex
     * 28. The else branch of invoke builds the matching button with tag 15 and secondaryLabel.
     */
    private fun renderFooterButton(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as m_2
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as q_2).C()) {
            (composer as q_2).P()
        } else {
            val composerImpl = composer as q_2
            composerImpl.V(-1641457764)
            var remembered = composerImpl.L()
            if (remembered === l_2.a) {
                // The tag 14 is passed as-is to StateClickHandler alongside state. The same
                // handler class is built with tags 0, 1, 14 and 15 across this class, so the
                // number is the only thing telling these handlers apart here.
                remembered = StateClickHandler(14, state)
                composerImpl.f0(remembered)
            }
            val onClick = remembered as h7.a_2
            composerImpl.q(false)
            // q0.e_2.a(10f) is the fourth argument to m1_2.i. The same value is used for the other
            // two m1_2.i buttons in this class, so the three look alike.
            m1_2.i(onClick, null, false, q0.e_2.a(10f), null, null, null, FooterButtonContents.primaryLabel, composerImpl, 805306374, 502)
        }
        return r_2.a
    }

    /**
     * Dispatches on screenIndex and always returns r_2.a. Indexes 0 to 25 are inline branches and
     * 26 to 28 call the private helpers. Every other value, including negatives and anything above
     * 28, falls into the else branch and its secondary footer button.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // These three locals are shared by all inline branches. emptyModifier is the base for
        // every modifier built below, emptySlot is the sentinel that L() is compared to, and unit
        // is the common return value.
        val emptyModifier = P0.n_2.a
        val emptySlot = l_2.a
        val unit = r_2.a
        when (screenIndex) {
            // Renders a disappearing-messages picker. A hint text and a 16f spacer come first,
            // then one row per DisappearDuration value, each with a selector and that duration's
            // label. The selected row is the one whose duration equals state.value.
            0 -> {
                val composer = composerArg as m_2
                // skips when nothing changed and the composer allows skipping
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // The outer column uses j_2.c and P0.b_2.i0 with v_2.a. start is kept in a local
                // because each row's label column below reuses the same horizontal argument.
                val top = j_2.c
                val start = P0.b_2.i0
                val columnPolicy = v_2.a(top, start, composer, 0)
                val composerImpl = composer as q_2
                // P is read before Z() so that the value compared at the key-hash check describes
                // the position before this node was emitted.
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = P0.a_2.c(composer, emptyModifier)
                val nodeFactory = o1.j_2.b
                // emits the layout node and sets its measure policy, locals, key hash and modifier
                composerImpl.Z()
                // When O is set, m receives the node factory. Otherwise i0() is called instead.
                // Every layout block in this class repeats this choice before applying its
                // setters.
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, o1.j_2.f, columnPolicy)
                D0.d_2.X(composer, o1.j_2.e, localMap)
                val setKeyHash = o1.j_2.g
                // The key-hash helper runs on every pass where O is set. Otherwise it runs only if
                // the value read by L() differs from keyHash.
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    LayoutHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, materialized)
                val gradientColors = AppColors.gradientColors
                val hintSize = C_2.O(13)
                val colorSchemeLocal = j0_2.a
                // The hint colour is the s field of the h0_2 value read through l(j0_2.a), and its
                // size is 13 through C_2.O.
                i4_2.b("New messages sent in this chat will disappear after the selected duration.", null,
                        (composerImpl.l(colorSchemeLocal) as h0_2).s, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6,
                        0, 131058)
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(emptyModifier, 16f))
                // This V key brackets the whole loop and is matched by the q(false) after it. That
                // keeps the per-row groups inside one enclosing group, however many
                // DisappearDuration values exist.
                composerImpl.V(-1416829286)
                // Rows follow the declaration order of DisappearDuration.values(). Adding an enum
                // constant adds a row with no other change here.
                for (duration in DisappearDuration.values()) {
                    val fullWidth = androidx.compose.foundation.layout.d_2.f(emptyModifier, 1.0f)
                    // spacing 8f feeds both the row modifier below and the width of the spacer
                    // placed after the selector. Changing it moves both gaps together.
                    val spacing = 8f
                    val rowModifier = androidx.compose.foundation.layout.c_2.m(a.a_2.x(fullWidth, q0.e_2.a(spacing)), 0.0f, 4f, 1)
                    val centerVertically = P0.b_2.g0
                    // The row uses j_2.a with P0.b_2.g0, so the selector and the label column sit
                    // side by side in one line.
                    val rowPolicy = r0_2.b(j_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composerImpl.P
                    val rowLocalMap = composerImpl.n()
                    val rowMaterialized = P0.a_2.c(composer, rowModifier)
                    val rowNodeFactory = o1.j_2.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(rowNodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = o1.j_2.f
                    D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                    val setLocalMap = o1.j_2.e
                    D0.d_2.X(composer, setLocalMap, rowLocalMap)
                    val rowSetKeyHash = o1.j_2.g
                    if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                        LayoutHelpers.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                    }
                    val setModifier = o1.j_2.d
                    D0.d_2.X(composer, setModifier, rowMaterialized)
                    // selected is true for at most one row, because state.value holds a single
                    // DisappearDuration. If it holds none of them, for example null, no row is
                    // selected and every label gets the k.d weight.
                    val selected = state.value as DisappearDuration == duration
                    composerImpl.V(-1075943048)
                    // The remembered ActionCallback captures duration, so it is rebuilt when
                    // g(duration) returns true as well as when the slot is empty. Otherwise it
                    // would keep whatever duration it was first built with for this slot.
                    val changed = composerImpl.g(duration)
                    var remembered = composerImpl.L()
                    if (changed || remembered === emptySlot) {
                        remembered = ActionCallback(4, duration, state)
                        composerImpl.f0(remembered)
                    }
                    val onSelect = remembered as h7.a_2
                    composerImpl.q(false)
                    // x2_2.a gets the selected flag and the row's callback. ActionCallback is
                    // given the tag 4, the row's duration and state, and how it acts on them lives
                    // in that class.
                    x2_2.a(selected, onSelect, null, false, null, composer, 0)
                    k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.r(emptyModifier, spacing))
                    // Each label sits in its own nested column built with j_2.c and the same start
                    // value as the outer column. The column uses rowNodeFactory and the row's
                    // setter locals, because those hold the same o1.j_2 entries.
                    val labelPolicy = v_2.a(j_2.c, start, composer, 0)
                    val labelKeyHash = composerImpl.P
                    val labelLocalMap = composerImpl.n()
                    val labelMaterialized = P0.a_2.c(composer, emptyModifier)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(rowNodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, labelPolicy)
                    D0.d_2.X(composer, setLocalMap, labelLocalMap)
                    if (composerImpl.O || composerImpl.L() != labelKeyHash) {
                        LayoutHelpers.updateCompositeKeyHash(labelKeyHash, composerImpl, labelKeyHash, rowSetKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, labelMaterialized)
                    val label = duration.label
                    val labelSize = C_2.O(15)
                    // The weight test is the same comparison as selected. With three durations and
                    // state.value equal to the second, only that row's label gets k.f and the
                    // other two get k.d.
                    val weight = if (state.value as DisappearDuration == duration) k.f else k.d
                    i4_2.b(label, null, (composerImpl.l(j0_2.a) as h0_2).q, labelSize, null, weight, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 131026)
                    // The two q(true) calls balance the two Z() calls made in this iteration,
                    // first the label column and then the row. Removing one would leave the next
                    // row nested inside the previous one.
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
                // q(false) balances the V(-1416829286) before the loop, and q(true) balances the
                // outer column's Z(). These two must stay in this order.
                composerImpl.q(false)
                composerImpl.q(true)
                return unit
            }
            1 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val iconStyle = UiDefaults.iconStyle
                // A true state value selects X3.a_2.E(), and false selects J.g_2.B(). Both are
                // tinted W0.x_2.e at size 18f. Branch 2 is identical except for its 16f size.
                val icon = if (state.value as Boolean) X3.a_2.E() else J.g_2.B()
                val white = W0.x_2.e
                e1_2.b(icon, null, androidx.compose.foundation.layout.d_2.n(emptyModifier, 18f), white, composer, 3504, 0)
                return unit
            }
            2 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val iconStyle = UiDefaults.iconStyle
                val icon = if (state.value as Boolean) X3.a_2.E() else J.g_2.B()
                val white = W0.x_2.e
                e1_2.b(icon, null, androidx.compose.foundation.layout.d_2.n(emptyModifier, 16f), white, composer, 3504, 0)
                return unit
            }
            3 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // Builds a header column with the title "FAQ Management" at size 18 in k.X weight,
                // above a summary line in the s colour at size 12.
                val columnPolicy = v_2.a(j_2.c, P0.b_2.i0, composer, 0)
                val composerImpl = composer as q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = P0.a_2.c(composer, emptyModifier)
                val nodeFactory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, o1.j_2.f, columnPolicy)
                D0.d_2.X(composer, o1.j_2.e, localMap)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    LayoutHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, materialized)
                val gradientColors = AppColors.gradientColors
                i4_2.b("FAQ Management", null, 0L, C_2.O(18), null, k.X, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 196614, 0, 131030)
                // The count is the size of the list in state. With five entries the summary reads
                // "Admin Dashboard • 5 Total FAQs", and an empty list gives 0.
                val summary = "Admin Dashboard \u2022 " + (state.value as List<*>).size + " Total FAQs"
                val summarySize = C_2.O(12)
                val colorSchemeLocal = j0_2.a
                i4_2.b(summary, null, (composerImpl.l(colorSchemeLocal) as h0_2).s, summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 131058)
                composerImpl.q(true)
                return unit
            }
            4 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // The clear button is emitted only while the String in state is non-empty. For an
                // empty string nothing is drawn, and the V(1920632401) group is not entered
                // either.
                if ((state.value as String).length > 0) {
                    val composerImpl = composer as q_2
                    composerImpl.V(1920632401)
                    var remembered = composerImpl.L()
                    if (remembered === emptySlot) {
                        // StateClickAction takes the tag 4 here and 5 and 9 in the next two
                        // branches. Each tag is paired with its own V key and button content, so
                        // the three are never confused by the reuse check.
                        remembered = StateClickAction(4, state)
                        composerImpl.f0(remembered)
                    }
                    val onClick = remembered as h7.a_2
                    composerImpl.q(false)
                    m1_2.g(onClick, null, false, null, FieldButtonContents.clearIcon, composerImpl, 196614, 30)
                }
                return unit
            }
            5 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val composerImpl = composer as q_2
                // Emits an m1_2.l button with FieldButtonContents.actionLabel, whose handler is
                // StateClickAction tagged 5. Branch 6 follows the same steps with tag 9 and
                // SheetButtonContents.actionLabel.
                composerImpl.V(1392760532)
                var remembered = composerImpl.L()
                if (remembered === emptySlot) {
                    remembered = StateClickAction(5, state)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as h7.a_2
                composerImpl.q(false)
                m1_2.l(onClick, null, false, null, null, null, FieldButtonContents.actionLabel, composerImpl, 805306374, 510)
                return unit
            }
            6 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val composerImpl = composer as q_2
                composerImpl.V(-1380454739)
                var remembered = composerImpl.L()
                if (remembered === emptySlot) {
                    remembered = StateClickAction(9, state)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as h7.a_2
                composerImpl.q(false)
                m1_2.l(onClick, null, false, null, null, null, SheetButtonContents.actionLabel, composerImpl, 805306374, 510)
                return unit
            }
            7 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // Branches 7 to 13 differ only in the prefix text. Each shows the list size in
                // parentheses at size 12, so a three-item list here reads "Sellers (3)". A null or
                // non-List value makes the cast throw before anything is drawn.
                val title = "Sellers (" + (state.value as List<*>).size + ")"
                val gradientColors = AppColors.gradientColors
                i4_2.b(title, null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131062)
                return unit
            }
            8 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val title = "Doctors (" + (state.value as List<*>).size + ")"
                val gradientColors = AppColors.gradientColors
                i4_2.b(title, null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131062)
                return unit
            }
            9 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val title = "Drug Reports (" + (state.value as List<*>).size + ")"
                val gradientColors = AppColors.gradientColors
                i4_2.b(title, null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131062)
                return unit
            }
            10 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val title = "Security Alerts (" + (state.value as List<*>).size + ")"
                val gradientColors = AppColors.gradientColors
                i4_2.b(title, null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131062)
                return unit
            }
            11 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val title = "Disputes (" + (state.value as List<*>).size + ")"
                val gradientColors = AppColors.gradientColors
                i4_2.b(title, null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131062)
                return unit
            }
            12 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val title = "Ads (" + (state.value as List<*>).size + ")"
                val gradientColors = AppColors.gradientColors
                i4_2.b(title, null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131062)
                return unit
            }
            13 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val title = "Reviews (" + (state.value as List<*>).size + ")"
                val gradientColors = AppColors.gradientColors
                i4_2.b(title, null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131062)
                return unit
            }
            14 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // The tab title joins the localized text for "ads_tab_my_ads" with the list size.
                // With four items it ends in " (4)", and the text uses the default size and
                // colour.
                i4_2.b(LocalizedStrings.text("ads_tab_my_ads") + " (" + (state.value as List<*>).size + ")", null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                return unit
            }
            15 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // String concatenation turns a null value into the word null. "Gold" gives "e.g.
                // My Gold Savings", while null gives "e.g. My null Savings".
                i4_2.b("e.g. My " + (state.value as String?) + " Savings", null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                return unit
            }
            16 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // Follows the same concatenation rule, so "Gold" gives "Amount in Gold" and null
                // gives "Amount in null".
                i4_2.b("Amount in " + (state.value as String?), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                return unit
            }
            17 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // The icon from o_2.u() takes its click handler through the modifier built by
                // androidx.compose.foundation.a_2.f with onClick. Branch 19 repeats this with
                // StateClickCallback tag 23 and its own V key.
                val icon = o_2.u()
                val composerImpl = composer as q_2
                composerImpl.V(-1113287859)
                var remembered = composerImpl.L()
                if (remembered === emptySlot) {
                    remembered = StateClickCallback(18, state)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as h7.a_2
                composerImpl.q(false)
                e1_2.b(icon, null, androidx.compose.foundation.a_2.f(emptyModifier, false, null, onClick, 7), 0L, composerImpl, 48, 8)
                return unit
            }
            18 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val listItems = ListDefaults.items
                // When state is true, v2_2.a is drawn at 16f in AppColors.accentColor with 2f as
                // its third argument. When it is false, the icon from P0_2.c0() is shown at 20f
                // with the content description "Refresh".
                if (state.value as Boolean) {
                    val composerImpl = composer as q_2
                    // The two arms use different V keys, each closed by its own q(false).
                    // Switching between true and false therefore changes which group is present,
                    // not the content of one shared group.
                    composerImpl.V(-1112555960)
                    v2_2.a(androidx.compose.foundation.layout.d_2.n(emptyModifier, 16f), AppColors.accentColor, 2f, 0L, 0, composerImpl, 438, 24)
                    composerImpl.q(false)
                } else {
                    val composerImpl = composer as q_2
                    composerImpl.V(-129365043)
                    val icon = P0_2.c0()
                    val accent = AppColors.accentColor
                    e1_2.b(icon, "Refresh", androidx.compose.foundation.layout.d_2.n(emptyModifier, 20f), accent, composerImpl, 3504, 0)
                    composerImpl.q(false)
                }
                return unit
            }
            19 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val icon = o_2.u()
                val composerImpl = composer as q_2
                composerImpl.V(-962631046)
                var remembered = composerImpl.L()
                if (remembered === emptySlot) {
                    remembered = StateClickCallback(23, state)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as h7.a_2
                composerImpl.q(false)
                e1_2.b(icon, null, androidx.compose.foundation.a_2.f(emptyModifier, false, null, onClick, 7), 0L, composerImpl, 48, 8)
                return unit
            }
            20 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // Builds a row padded by 12f with an icon tinted AppColors.iconColor, a 10f spacer
                // and a bold 14-size text. A null String in state is shown as an empty string
                // rather than the word null.
                val rowModifier = androidx.compose.foundation.layout.c_2.k(emptyModifier, 12f)
                val centerVertically = P0.b_2.g0
                val rowPolicy = r0_2.b(j_2.a, centerVertically, composer, 48)
                val composerImpl = composer as q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = P0.a_2.c(composer, rowModifier)
                val nodeFactory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, o1.j_2.f, rowPolicy)
                D0.d_2.X(composer, o1.j_2.e, localMap)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    LayoutHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, materialized)
                val icon = a9.d_2.w()
                val iconColor = AppColors.iconColor
                e1_2.b(icon, null, androidx.compose.foundation.layout.d_2.n(emptyModifier, 20f), iconColor, composer, 3504, 0)
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.r(emptyModifier, 10f))
                val listItems = ListDefaults.items
                val value = state.value as String?
                val text = value ?: ""
                val textSize = C_2.O(14)
                val bold = k.X
                i4_2.b(text, null, AppColors.textColor(), textSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0,
                        131026)
                // This q(true) balances the row's Z(). It is the only closing call needed here,
                // because this branch opens no V group.
                composerImpl.q(true)
                return unit
            }
            21 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // Joins the localized text for "ch_tab_following" with the list size in
                // parentheses at size 13. An empty list ends in " (0)".
                i4_2.b(LocalizedStrings.text("ch_tab_following") + " (" + (state.value as List<*>).size + ")", null, 0L,
                        C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062)
                return unit
            }
            22 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // Only a numeric state equal to 4 selects j7.a_2.z(). Every other number, for
                // example 3 or 5, selects J.g_2.y(). toInt() drops any fraction first, so 4.7 also
                // counts as 4.
                e1_2.b(if ((state.value as Number).toInt() == 4) j7.a_2.z() else J.g_2.y(), null, null, 0L, composer, 48, 12)
                return unit
            }
            23 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val composerImpl = composer as q_2
                composerImpl.V(-1728680264)
                var remembered = composerImpl.L()
                if (remembered === emptySlot) {
                    // Tags 27 and 29 go to StateClickListener in branches 23 and 24, and tag 0
                    // goes to StateClickHandler in branch 25. They back the submit, cancel and
                    // confirm buttons, each with its own V key.
                    remembered = StateClickListener(27, state)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as h7.a_2
                composerImpl.q(false)
                // Uses the same m1_2.i call and 10f argument as the footer buttons, but with
                // DialogButtonContents.submitLabel as the content.
                m1_2.i(onClick, null, false, q0.e_2.a(10f), null, null, null, DialogButtonContents.submitLabel, composerImpl, 805306374, 502)
                return unit
            }
            24 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val composerImpl = composer as q_2
                composerImpl.V(-1880358671)
                var remembered = composerImpl.L()
                if (remembered === emptySlot) {
                    remembered = StateClickListener(29, state)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as h7.a_2
                composerImpl.q(false)
                // The cancel and confirm buttons both use m1_2.l, like the branch 26 action
                // button, so these dialog buttons share one button form.
                m1_2.l(onClick, null, false, null, null, null, DialogButtonContents.cancelLabel, composerImpl, 805306374, 510)
                return unit
            }
            25 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val composerImpl = composer as q_2
                composerImpl.V(-1880331918)
                var remembered = composerImpl.L()
                if (remembered === emptySlot) {
                    remembered = StateClickHandler(0, state)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as h7.a_2
                composerImpl.q(false)
                m1_2.l(onClick, null, false, null, null, null, DialogButtonContents.confirmLabel, composerImpl, 805306374, 510)
                return unit
            }
            // Indexes 26 to 28 hand off to the private helpers. Those helpers repeat the skip
            // check themselves and return the same r_2.a.
            26 -> return renderActionButton(composerArg, changedArg)
            27 -> return renderGroupTypeLabel(composerArg, changedArg)
            28 -> return renderFooterButton(composerArg, changedArg)
            else -> {
                // This branch catches every index not listed above. It renders the secondary
                // footer button with a StateClickHandler tagged 15, using the same m1_2.i call as
                // renderFooterButton.
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return unit
                    }
                }
                val composerImpl = composer as q_2
                composerImpl.V(-1641415172)
                var remembered = composerImpl.L()
                if (remembered === emptySlot) {
                    remembered = StateClickHandler(15, state)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as h7.a_2
                composerImpl.q(false)
                m1_2.i(onClick, null, false, q0.e_2.a(10f), null, null, null, FooterButtonContents.secondaryLabel, composerImpl, 805306374, 502)
                return unit
            }
        }
    }
}
