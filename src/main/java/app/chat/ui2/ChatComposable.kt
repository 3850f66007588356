/*
 * Renders one of several Compose pieces chosen by caseIndex, all backed by the same chatViewModel
 * and pendingState. Case 1 is an emoji avatar on a per-user gradient circle. Case 3 is a "Call
 * Recording Notice" block with an icon, body text and two actions. Case 4 wraps case 3 as card
 * content, and case 5 switches on isSubmitting. Cases 0, 2 and the else branch each pair one
 * handler with one content lambda. Case 4 reaches case 3 only by constructing ChatComposable with
 * index 3, so that number and the branch must stay in step. Handlers come from L() and are rebuilt
 * through f0 when their key check fires or L() returns the `empty` marker.
 */
package app.chat.ui2

import app.chat.ui.EncoderHelpers
import app.chat.ChatTheme
import app.chat.util.TextUnits
import app.chat.viewmodel.ChatViewModel
import app.emoji.EmojiComposables
import com.drarito.chat.data.model.User

// Renders one of several chat UI pieces, selected by caseIndex.
class ChatComposable : (D0.m_2, Int) -> Unit {
    /**
     * Values 0 to 5 each have their own branch in invoke. Any other value, negative ones included,
     * falls to the else branch.
     */
    val caseIndex: Int
    /**
     * Passed into every handler built below. Case 5 casts its value to Boolean, which throws if it
     * holds anything else.
     */
    val pendingState: D0.f0_2
    val chatViewModel: ChatViewModel

    /**
     * This form always selects case 1. The three-argument form takes the index explicitly and
     * lists the view model first.
     */
    constructor(state: D0.f0_2, viewModel: ChatViewModel) {
        caseIndex = 1
        pendingState = state
        chatViewModel = viewModel
    }

    constructor(viewModel: ChatViewModel, state: D0.f0_2, index: Int) {
        caseIndex = index
        chatViewModel = viewModel
        pendingState = state
    }

    /**
     * Each branch begins with the same guard. When (changed and 3) == 2 and C() returns true, P()
     * is called and the branch returns without emitting anything.
     */
    override fun invoke(composer: D0.m_2, changed: Int) {
        val modifier = P0.n_2.a
        val empty = D0.l_2.a
        when (caseIndex) {
            0 -> {
                if ((changed and 3) == 2) {
                    val skippingComposer = composer as D0.q_2
                    if (skippingComposer.C()) {
                        skippingComposer.P()
                        return
                    }
                }
                val currentComposer = composer as D0.q_2
                currentComposer.V(32100003)
                // Only chatViewModel is checked, not pendingState, so a new pendingState alone
                // keeps the earlier ListHeaderFactory. Cases 2, 3 and the else branch key the same
                // way.
                val viewModelChanged = currentComposer.i(chatViewModel)
                var next = currentComposer.L()
                if (viewModelChanged || next === empty) {
                    // The trailing integer is the only argument that differs between the
                    // ListHeaderFactory instances in case 0 (7), case 2 (14) and case 3 (22).
                    next = ListHeaderFactory(chatViewModel, pendingState, 7)
                    currentComposer.f0(next)
                }
                val state = next as () -> Unit
                currentComposer.q(false)
                z0.m1_2.g(state, null, false, null, TextButtonContents.content, currentComposer, 196608, 30)
            }

            1 -> {
                if ((changed and 3) == 2) {
                    val skippingComposer = composer as D0.q_2
                    if (skippingComposer.C()) {
                        skippingComposer.P()
                        return
                    }
                }
                // The outer block's modifier is P0.n_2.a passed through c_2.o with 10f, then d_2.n
                // with 38f, and clipped to circle. The inner block below uses d_2.n with 33f and
                // the same circle.
                val m = androidx.compose.foundation.layout.d_2.n(
                    androidx.compose.foundation.layout.c_2.o(modifier, 10f, 0.0f, 0.0f, 0.0f, 14),
                    38f
                )
                val circle = q0.e_2.a
                val shadowed = ChatTheme.withShadow(a.a_2.x(m, circle), 6, circle)
                val currentComposer = composer as D0.q_2
                currentComposer.V(-2087790129)
                var next = currentComposer.L()
                // There is no key check here. The StateToggleAction from the first pass is reused
                // whenever L() returns a stored value, even if pendingState has been replaced.
                if (next === empty) {
                    next = StateToggleAction(22, pendingState)
                    currentComposer.f0(next)
                }
                val state = next as () -> Unit
                currentComposer.q(false)
                val u = androidx.compose.foundation.a_2.f(shadowed, false, null, state, 7)
                val boxPolicy = k0.o_2.e(P0.b_2.a, false)
                // This read of P and n(), then P0.a_2.c, then Z() is repeated for every block in
                // this file. It is followed by m(b) when O is true or i0() otherwise. Then come
                // three D0.d_2.X writes for the policy, the locals and the modifier. Each Z() here
                // is matched by one q(true) at the end of its case.
                val idx = currentComposer.P
                val localMap = currentComposer.n()
                val materialized = P0.a_2.c(currentComposer, u)
                val b = o1.j_2.b
                currentComposer.Z()
                if (currentComposer.O) {
                    currentComposer.m(b)
                } else {
                    currentComposer.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(currentComposer, setMeasurePolicy, boxPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(currentComposer, setLocals, localMap)
                val f = o1.j_2.g
                // The hash is written when O is true, or when L() returns something other than
                // idx. It is skipped only when both tests fail.
                if (currentComposer.O || currentComposer.L() != idx) {
                    EncoderHelpers.setCompositeKeyHash(idx, currentComposer, idx, f)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(currentComposer, setModifier, materialized)
                val box = androidx.compose.foundation.layout.a_2.a
                // With no current user the gradient is chosen from the literal "me" instead of a
                // uid.
                val user: User? = chatViewModel.currentUser()
                val uid = user?.uid ?: "me"
                val gradientColors = GradientColors.forUser(uid)
                // Receives d_2.c clipped to circle and backed by W0.b0_2(gradientColors). It is
                // emitted before the inner 33f block is opened.
                k0.o_2.a(
                    androidx.compose.foundation.a_2.a(
                        a.a_2.x(androidx.compose.foundation.layout.d_2.c, circle),
                        W0.b0_2(gradientColors),
                        null,
                        6
                    ),
                    currentComposer,
                    0
                )
                val m_2 = androidx.compose.foundation.a_2.b(
                    a.a_2.x(androidx.compose.foundation.layout.d_2.n(modifier, 33f), circle),
                    W0.S_2.d(4279045419L),
                    W0.S_2.a
                )
                // The same `center` value aligns the inner block inside the box and serves as the
                // inner measure policy's alignment.
                val center = P0.b_2.e
                val aligned = box.align(m_2, center)
                val innerPolicy = k0.o_2.e(center, false)
                val idx_2 = currentComposer.P
                val innerLocalMap = currentComposer.n()
                val innerModifier = P0.a_2.c(currentComposer, aligned)
                currentComposer.Z()
                if (currentComposer.O) {
                    currentComposer.m(b)
                } else {
                    currentComposer.i0()
                }
                D0.d_2.X(currentComposer, setMeasurePolicy, innerPolicy)
                D0.d_2.X(currentComposer, setLocals, innerLocalMap)
                if (currentComposer.O || currentComposer.L() != idx_2) {
                    EncoderHelpers.setCompositeKeyHash(idx_2, currentComposer, idx_2, f)
                }
                D0.d_2.X(currentComposer, setModifier, innerModifier)
                // currentUser() is read separately for uid, emoji and photoUrl. A null user gives
                // the fixed emoji literal and an empty photoUrl.
                val emoji = chatViewModel.currentUser()?.emoji ?: "\ud83d\ude0a"
                // forUser must return at least one element and the first must be a W0.x_2, or this
                // line throws. Its `a` is used as the avatar colour.
                val avatarColor = (gradientColors[0] as W0.x_2).a
                val photoUrl = chatViewModel.currentUser()?.photoUrl ?: ""
                EmojiComposables.emojiAvatar(emoji, avatarColor, photoUrl, 29, false, null, currentComposer, 3072, 48)
                // The first q(true) matches the inner block's Z() and the second matches the outer
                // one's.
                currentComposer.q(true)
                currentComposer.q(true)
            }

            2 -> {
                if ((changed and 3) == 2) {
                    val skippingComposer = composer as D0.q_2
                    if (skippingComposer.C()) {
                        skippingComposer.P()
                        return
                    }
                }
                // Case 2 differs from case 0 only in using z0.m1_2.b with primaryButtonColor
                // colours, a q0.e_2.a(10f) value and ChatActionConstants.buttonContent.
                val colors = z0.D_2.a(ChatTheme.primaryButtonColor, 0L, 0L, 0L, composer, 14)
                val continuation = q0.e_2.a(10f)
                val currentComposer = composer as D0.q_2
                currentComposer.V(-1641469166)
                val viewModelChanged = currentComposer.i(chatViewModel)
                var next = currentComposer.L()
                if (viewModelChanged || next === empty) {
                    next = ListHeaderFactory(chatViewModel, pendingState, 14)
                    currentComposer.f0(next)
                }
                val state = next as () -> Unit
                currentComposer.q(false)
                z0.m1_2.b(
                    state, null, false, continuation, colors, null, null, null,
                    ChatActionConstants.buttonContent, currentComposer, 805306368, 486
                )
            }

            3 -> {
                if ((changed and 3) == 2) {
                    val skippingComposer = composer as D0.q_2
                    if (skippingComposer.C()) {
                        skippingComposer.P()
                        return
                    }
                }
                // Case 3 is the content that case 4 places inside z0.F3_2.a. The outer block is
                // built from columnPolicy with a 24f c_2.k modifier. It holds the icon, the two
                // texts, a spacer and a nested row block.
                val m = androidx.compose.foundation.layout.c_2.k(modifier, 24f)
                val boole = P0.b_2.j0
                val columnPolicy = k0.v_2.a(k0.j_2.c, boole, composer, 48)
                val currentComposer = composer as D0.q_2
                val idx = currentComposer.P
                val localMap = currentComposer.n()
                val materialized = P0.a_2.c(currentComposer, m)
                val b = o1.j_2.b
                currentComposer.Z()
                if (currentComposer.O) {
                    currentComposer.m(b)
                } else {
                    currentComposer.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(currentComposer, setMeasurePolicy, columnPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(currentComposer, setLocals, localMap)
                val f = o1.j_2.g
                if (currentComposer.O || currentComposer.L() != idx) {
                    EncoderHelpers.setCompositeKeyHash(idx, currentComposer, idx, f)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(currentComposer, setModifier, materialized)
                // The vector is cached in app.chat.local.J0_2.h, so the path data below runs only
                // while that field is still null. Every later call reuses the stored vector.
                var imageVector = app.chat.local.J0_2.h
                if (imageVector == null) {
                    // Named "Filled.RecordVoiceOver". It is filled from two black paths: a node
                    // list built inline and a second list from IconPaths.startAt(9.0f, 15.0f).
                    val builder = c1.e_2("Filled.RecordVoiceOver", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val black = W0.x_2.b
                    val solidColor = W0.a0_2(black)
                    // The capacity of 32 is only an initial size; four nodes are added before the
                    // list is passed to c1.e_2.a.
                    val nodes = ArrayList<Any>(32)
                    nodes.add(c1.n_2(9.0f, 9.0f))
                    nodes.add(c1.v_2(-4.0f, 0.0f))
                    nodes.add(c1.r_2(4.0f, 4.0f, 0.0f, true, true, 8.0f, 0.0f))
                    nodes.add(c1.r_2(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f))
                    c1.e_2.a(builder, nodes, solidColor)
                    val solidColor2 = W0.a0_2(black)
                    val pathBuilder2 = IconPaths.startAt(9.0f, 15.0f)
                    pathBuilder2.k(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                    pathBuilder2.u(2.0f)
                    pathBuilder2.n(16.0f)
                    pathBuilder2.u(-2.0f)
                    pathBuilder2.k(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                    pathBuilder2.i()
                    pathBuilder2.q(16.76f, 5.36f)
                    pathBuilder2.p(-1.68f, 1.69f)
                    pathBuilder2.k(0.84f, 1.18f, 0.84f, 2.71f, 0.0f, 3.89f)
                    pathBuilder2.p(1.68f, 1.69f)
                    pathBuilder2.k(2.02f, -2.02f, 2.02f, -5.07f, 0.0f, -7.27f)
                    pathBuilder2.i()
                    pathBuilder2.q(20.07f, 2.0f)
                    pathBuilder2.p(-1.63f, 1.63f)
                    pathBuilder2.k(2.77f, 3.02f, 2.77f, 7.56f, 0.0f, 10.74f)
                    pathBuilder2.o(20.07f, 16.0f)
                    pathBuilder2.k(3.9f, -3.89f, 3.91f, -9.95f, 0.0f, -14.0f)
                    pathBuilder2.i()
                    c1.e_2.a(builder, pathBuilder2.b, solidColor2)
                    imageVector = builder.b()
                    app.chat.local.J0_2.h = imageVector
                }
                // Passed as the fourth argument to z0.e1_2.b, beside a d_2.n(modifier, 48f)
                // modifier. The second argument is null.
                val from = W0.S_2.d(4293348412L)
                z0.e1_2.b(
                    imageVector, null, androidx.compose.foundation.layout.d_2.n(modifier, 48f), from,
                    currentComposer, 3504, 0
                )
                // Title and body both take their size from TextUnits.spacedTextSize, with 16 and
                // 16 for the title and 8 and 13 for the body. Only the title sets a weight
                // (C1.k.X).
                val titleSize = TextUnits.spacedTextSize(modifier, 16, currentComposer, 16)
                val titleWeight = C1.k.X
                z0.i4_2.b(
                    "Call Recording Notice", null, ChatTheme.textPrimary(), titleSize, null, titleWeight,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, currentComposer, 199686, 0, 131026
                )
                val value = TextUnits.spacedTextSize(modifier, 8, currentComposer, 13)
                val style = ChatTheme.textSecondary()
                val lineHeight = c5.C_2.O(18)
                // Only the body passes I1.i_2(3) and a line height from c5.C_2.O(18). The title
                // leaves both at their defaults.
                z0.i4_2.b(
                    "This call will be recorded for quality assurance purposes. By proceeding, you consent to the recording being stored and reviewed by our support team.",
                    null, style, value, null, null, null, 0L, null, I1.i_2(3), lineHeight, 0, false, 0, 0,
                    null, currentComposer, 3078, 6, 129522
                )
                // k0.b_2.b receives a d_2.h(modifier, 20f) modifier between the texts and the row
                // block.
                k0.b_2.b(currentComposer, androidx.compose.foundation.layout.d_2.h(modifier, 20f))
                // spacing is used three times: in the row arrangement k0.j_2.h(spacing) and in the
                // q0.e_2.a(spacing) value given to each action. Changing it alters all three
                // together.
                val spacing = 10f
                val rowPolicy = k0.r0_2.b(k0.j_2.h(spacing), P0.b_2.f0, currentComposer, 6)
                val idx_3 = currentComposer.P
                val rowLocalMap = currentComposer.n()
                val rowModifier = P0.a_2.c(currentComposer, modifier)
                currentComposer.Z()
                if (currentComposer.O) {
                    currentComposer.m(b)
                } else {
                    currentComposer.i0()
                }
                D0.d_2.X(currentComposer, setMeasurePolicy, rowPolicy)
                D0.d_2.X(currentComposer, setLocals, rowLocalMap)
                if (currentComposer.O || currentComposer.L() != idx_3) {
                    EncoderHelpers.setCompositeKeyHash(idx_3, currentComposer, idx_3, f)
                }
                D0.d_2.X(currentComposer, setModifier, rowModifier)
                val row = k0.u0_2.a
                currentComposer.V(-1695247089)
                var next_2 = currentComposer.L()
                // LayoutFactory(15, pendingState) has no key check, so like the case 1 handler it
                // is built once. The second action's handler below is rebuilt when chatViewModel
                // changes.
                if (next_2 === empty) {
                    next_2 = LayoutFactory(15, pendingState)
                    currentComposer.f0(next_2)
                }
                val state2 = next_2 as () -> Unit
                currentComposer.q(false)
                // Both actions receive row.b(modifier, 1.0f) with the same 1.0f.
                // ThemeTokens2.cancelContent goes with LayoutFactory and
                // ThemeTokens2.proceedContent with ListHeaderFactory.
                z0.m1_2.i(
                    state2, row.b(modifier, 1.0f), false, q0.e_2.a(spacing), null, null, null,
                    ThemeTokens2.cancelContent, currentComposer, 805306374, 500
                )
                currentComposer.V(-1695237457)
                val viewModelChanged = currentComposer.i(chatViewModel)
                var next_3 = currentComposer.L()
                if (viewModelChanged || next_3 === empty) {
                    next_3 = ListHeaderFactory(chatViewModel, pendingState, 22)
                    currentComposer.f0(next_3)
                }
                val state3 = next_3 as () -> Unit
                currentComposer.q(false)
                val modifier_2 = row.b(modifier, 1.0f)
                val continuation = q0.e_2.a(spacing)
                z0.m1_2.b(
                    state3, modifier_2, false, continuation,
                    z0.D_2.a(ChatTheme.accentColor, 0L, 0L, 0L, currentComposer, 14),
                    null, null, null, ThemeTokens2.proceedContent, currentComposer, 805306368, 484
                )
                // These match the row block's Z() and then the column block's Z(), in that order.
                currentComposer.q(true)
                currentComposer.q(true)
            }

            4 -> {
                if ((changed and 3) == 2) {
                    val skippingComposer = composer as D0.q_2
                    if (skippingComposer.C()) {
                        skippingComposer.P()
                        return
                    }
                }
                // A new ChatComposable with index 3 is created on every pass through this case and
                // wrapped by L0.e_2.b under a fixed number. It is passed with q0.e_2.a(16f) and
                // ChatTheme.cardColor().
                z0.F3_2.a(
                    null,
                    q0.e_2.a(16f),
                    ChatTheme.cardColor(),
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    L0.e_2.b(1324864364, ChatComposable(chatViewModel, pendingState, 3), composer),
                    composer,
                    12582912,
                    121
                )
            }

            5 -> {
                if ((3 and changed) == 2) {
                    val skippingComposer = composer as D0.q_2
                    if (skippingComposer.C()) {
                        skippingComposer.P()
                        return
                    }
                }
                // isSubmitting.value is cast to Boolean, so it must hold a Boolean. While it is
                // true, z0.v2_2.a with a 20f size and 2f is emitted and pendingState is not read.
                if (chatViewModel.isSubmitting.value as Boolean) {
                    val currentComposer = composer as D0.q_2
                    currentComposer.V(-1366926423)
                    z0.v2_2.a(
                        androidx.compose.foundation.layout.d_2.n(modifier, 20f), 0L, 2f, 0L, 0,
                        currentComposer, 390, 26
                    )
                    currentComposer.q(false)
                } else {
                    val currentComposer = composer as D0.q_2
                    currentComposer.V(-1366922011)
                    // pendingState.value is read only on this path and must be a Boolean.
                    z0.D0_2.a.a(pendingState.value as Boolean, null, currentComposer, 0)
                    currentComposer.q(false)
                }
            }

            else -> {
                if ((changed and 3) == 2) {
                    val skippingComposer = composer as D0.q_2
                    if (skippingComposer.C()) {
                        skippingComposer.P()
                        return
                    }
                }
                val colors = z0.D_2.a(ChatTheme.primaryButtonColor, 0L, 0L, 0L, composer, 14)
                val continuation_2 = q0.e_2.a(10f)
                val currentComposer = composer as D0.q_2
                currentComposer.V(-1206735150)
                val viewModelChanged = currentComposer.i(chatViewModel)
                var next = currentComposer.L()
                if (viewModelChanged || next === empty) {
                    // ChatScreenActions(chatViewModel, pendingState, 3) is keyed only on
                    // chatViewModel. It is paired with DialogActionContents.buttonContent and a
                    // 10f q0.e_2.a value.
                    next = ChatScreenActions(chatViewModel, pendingState, 3)
                    currentComposer.f0(next)
                }
                val state = next as () -> Unit
                currentComposer.q(false)
                z0.m1_2.b(
                    state, null, false, continuation_2, colors, null, null, null,
                    DialogActionContents.buttonContent, currentComposer, 805306368, 486
                )
            }
        }
    }
}
