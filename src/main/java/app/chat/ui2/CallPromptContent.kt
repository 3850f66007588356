/*
 * Renders one of two composable bodies, chosen by the mode fixed in the constructor: an incoming
 * group-call screen (mode 0) or a savings goal card (any other mode). Each constructor stores a
 * payload, the joined count, the ChatViewModel callbacks and a state holder. invoke reads the
 * composer and a change mask from its two arguments, then casts payload and stateHolder to the
 * types that mode expects. Every layout node is emitted in the same order: Z(), create or i0(),
 * measure policy, locals, key hash, modifier, children, then q(true). Click and change handlers
 * are cached in composer slots and rebuilt only when their keys change.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.api.HealthGoal
import app.chat.ui3.ChatScreens
import app.chat.screens.GoalCardLambdas
import app.chat.AppSettings
import app.chat.ChatTheme
import app.chat.ui.ActionCallback
import app.chat.ui.ActionLambda
import app.chat.ui.ComposeHelpers
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.GroupCallInfo

/**
 * invoke casts payload and stateHolder according to mode, so the values each constructor stores
 * must stay paired with that mode. A mismatch fails with ClassCastException at composition time.
 */
class CallPromptContent : h7.n_2 {
    /**
     * Set to 0 by the call constructor and 1 by the goal constructor. The when in invoke sends
     * every value other than 0 to the goal branch.
     */
    val mode: Int
    /**
     * In call mode this only drives the "already joined" suffix. In goal mode it is the input to
     * ClampedPercent and also the key that decides when that cached value is rebuilt.
     */
    val joinedCount: Int
    val callbacks: ChatViewModel
    /**
     * Holds a GroupCallInfo in mode 0 and a HealthGoal in mode 1. It is typed Any so that one
     * field serves both layouts.
     */
    val payload: Any
    /**
     * In mode 0 this is an app.compose.animation.G_2 whose d value sizes the avatar. In mode 1 it
     * is a D0.f0_2 holding the text field's String.
     */
    val stateHolder: D0.c1_2

    /**
     * The call-mode constructor. Note that it takes state before callbacks, the reverse of the
     * goal constructor's order.
     */
    constructor(
        call: GroupCallInfo,
        joinedCount: Int,
        state: app.compose.animation.G_2,
        callbacks: ChatViewModel,
    ) {
        mode = 0
        payload = call
        this.joinedCount = joinedCount
        stateHolder = state
        this.callbacks = callbacks
    }

    /**
     * The goal-mode constructor. The state it receives holds the text field value and is also
     * captured by the primary button's action.
     */
    constructor(
        goal: HealthGoal,
        joinedCount: Int,
        callbacks: ChatViewModel,
        state: D0.f0_2,
    ) {
        mode = 1
        payload = goal
        this.joinedCount = joinedCount
        this.callbacks = callbacks
        stateHolder = state
    }

    /**
     * o is the composer and o2 is the change mask, sent as a Number. Both branches return
     * U6.r_2.a, whether they skip or finish building.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        // This sentinel is compared by identity with composerImpl.L() to detect a slot that has
        // nothing stored yet. Each cached handler is therefore created on first composition even
        // when no key has changed.
        val empty = D0.l_2.a
        // This is the base modifier that every spacer, size and padding modifier below is chained
        // from.
        val modifier = P0.n_2.a
        when (mode) {
            0 -> {
                val composer = o as D0.m_2
                // When the low two bits of the mask equal 2 and C() returns true, P() is called
                // and nothing is emitted. Any other mask value falls through and rebuilds the
                // whole screen.
                if (((o2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as D0.q_2
                    if (skipping.C()) {
                        skipping.P()
                        return U6.r_2.a
                    }
                }
                // Full-screen box with a vertical gradient background
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                val gradientEnd = ChatTheme.gradientEnd
                // gradientEnd is listed twice, so two of the three colour stops use the end colour
                // and only the first uses gradientStart.
                val gradientColors = arrayOf(
                    W0.x_2(ChatTheme.gradientStart),
                    W0.x_2(gradientEnd),
                    W0.x_2(gradientEnd),
                )
                val mod = androidx.compose.foundation.a_2.a(
                    fillMaxSize,
                    q5.b_2.x(V6.r_2.s0(gradientColors)),
                    null,
                    6
                )
                val outerBoxAlignment = k0.o_2.e(P0.b_2.a, false)
                val composerImpl = composer as D0.q_2
                val outerKey = composerImpl.P
                val outerLocals = composerImpl.n()
                val outerMods = P0.a_2.c(composer, mod)
                val nodeConstructor = o1.j_2.b
                // Z() opens the outer box node. When O is true the node is built from
                // nodeConstructor; otherwise i0() is called. The q(true) calls at the end close
                // the node again.
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, outerBoxAlignment)
                val setLocals = o1.j_2.e
                D0.d_2.X(composer, setLocals, outerLocals)
                val setKeyHash = o1.j_2.g
                // The key hash is written only when O is true or the stored slot value differs
                // from outerKey. This avoids a redundant write on recomposition.
                if (composerImpl.O || composerImpl.L() != outerKey) {
                    ComposeHelpers.setCompositeKeyHash(outerKey, composerImpl, outerKey, setKeyHash)
                }
                val setModifier = o1.j_2.d
                // The modifier is set last, after the measure policy, locals and key hash. The
                // same four-step order repeats for every node in both branches.
                D0.d_2.X(composer, setModifier, outerMods)

                // Centered column with the caller details
                val dp32 = 32f
                // The 32f inset is applied on top of fillMaxSize, so the column fills the screen
                // minus that padding.
                val innerMod = androidx.compose.foundation.layout.c_2.k(fillMaxSize, dp32)
                val centerAlign = P0.b_2.j0
                val colInnerAlignment = k0.v_2.a(k0.j_2.c, centerAlign, composer, 48)
                val innerKey = composerImpl.P
                val innerLocals = composerImpl.n()
                val innerMods2 = P0.a_2.c(composer, innerMod)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, colInnerAlignment)
                D0.d_2.X(composer, setLocals, innerLocals)
                if (composerImpl.O || composerImpl.L() != innerKey) {
                    ComposeHelpers.setCompositeKeyHash(innerKey, composerImpl, innerKey, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, innerMods2)
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, 64f))
                // The cast relies on mode 0 having been set by the GroupCallInfo constructor.
                val call2 = payload as GroupCallInfo
                val type = call2.type
                val video = CallKind.VIDEO
                // Only CallKind.VIDEO produces the video label. Every other type value, including
                // any future kind, shows the voice label.
                val callTypeLabel =
                    if (type == video) "Incoming group video call" else "Incoming group voice call"
                // The label font is the base font size minus 2, so a base size of 16 gives 14.
                val callTypeSize = c5.C_2.Y(4294967296L, AppSettings.baseFontSize() - 2.0f)
                val callTypeFont = AppSettings.fontFamily()
                val subtleText = ChatTheme.subtleText
                z0.i4_2.b(
                    callTypeLabel, null, subtleText, callTypeSize, null, C1.k.e, callTypeFont, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 196992, 0, 130962
                )
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, 48f))

                // Pulsing circular avatar with the group's initial
                val avatarBg = android.support.v4.media.session.b_2.f0(
                    androidx.compose.foundation.layout.d_2.n(modifier, 140f),
                    ((stateHolder as app.compose.animation.G_2).d.getValue() as Number).toFloat()
                )
                val circle = q0.e_2.a
                val avatarClipped = a.a_2.x(avatarBg, circle)
                val avatarColor = W0.x_2.c(gradientEnd, 0.2f)
                val rectangle = W0.S_2.a
                // The avatar is clipped to the circle before the background is drawn, so the
                // colour fills only the circular area.
                val avatarWithCircleBg = androidx.compose.foundation.a_2.b(avatarClipped, avatarColor, rectangle)
                val center = P0.b_2.e
                val avatarBoxAlignment = k0.o_2.e(center, false)
                val avatarKey = composerImpl.P
                val avatarLocals = composerImpl.n()
                val avatarMods = P0.a_2.c(composer, avatarWithCircleBg)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, avatarBoxAlignment)
                D0.d_2.X(composer, setLocals, avatarLocals)
                if (composerImpl.O || composerImpl.L() != avatarKey) {
                    ComposeHelpers.setCompositeKeyHash(avatarKey, composerImpl, avatarKey, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, avatarMods)
                val rawInitial = y8.g_2.e0(1, call2.groupName)
                // When y8.g_2.D is true for the extracted value, the fixed fallback string is
                // shown instead.
                val initialText = if (y8.g_2.D(rawInitial)) "\ud83d\udc65" else rawInitial
                val initialSize = c5.C_2.O(48)
                val white = W0.x_2.e
                z0.i4_2.b(
                    initialText, null, white, initialSize, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 384, 0, 131058
                )
                // This closes the avatar box opened before the initial text.
                composerImpl.q(true)
                val dp24 = 24f
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, dp24))
                val groupName = call2.groupName
                // A group name for which y8.g_2.D is true is shown as "Group Call" instead.
                val displayName = if (y8.g_2.D(groupName)) "Group Call" else groupName
                // The group name uses the base font size plus 11, so a base of 16 gives 27.
                val displayNameSize = c5.C_2.Y(4294967296L, AppSettings.baseFontSize() + 11.0f)
                val displayNameFont = AppSettings.fontFamily()
                z0.i4_2.b(
                    displayName, null, white, displayNameSize, null, C1.k.Y, displayNameFont, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 196992, 0, 130962
                )
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, 8f))
                val startedBy = call2.startedByName
                // A starter name for which y8.g_2.D is true falls back to "Someone".
                val startedByName = if (y8.g_2.D(startedBy)) "Someone" else startedBy
                // When joinedCount is 0 or negative the suffix is empty, giving for example
                // "Someone started this call". Positive counts pass the count and both separator
                // strings to u.v_2.e to build the suffix.
                val alreadyJoinedText =
                    if (joinedCount > 0) u.v_2.e(joinedCount, " \u00b7 ", " already joined") else ""
                z0.i4_2.b(
                    startedByName + " started this call" + alreadyJoinedText, null, subtleText,
                    c5.C_2.Y(4294967296L, AppSettings.baseFontSize() - 3.0f), null, null,
                    AppSettings.fontFamily(), 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 130994
                )
                k0.b_2.b(composer, k0.y_2.a(modifier))

                // Row holding the Decline and Join buttons
                val buttonRowMod = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                    0.0f,
                    0.0f,
                    0.0f,
                    dp24,
                    7
                )
                // This is the measure policy for the row that holds both button columns, each of
                // which is opened and closed inside it.
                val buttonRowPolicy = k0.r0_2.b(k0.j_2.f, P0.b_2.f0, composer, 6)
                val buttonRowKey = composerImpl.P
                val buttonRowLocals = composerImpl.n()
                val buttonRowMods = P0.a_2.c(composer, buttonRowMod)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, buttonRowPolicy)
                D0.d_2.X(composer, setLocals, buttonRowLocals)
                if (composerImpl.O || composerImpl.L() != buttonRowKey) {
                    ComposeHelpers.setCompositeKeyHash(buttonRowKey, composerImpl, buttonRowKey, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, buttonRowMods)

                // Decline button column
                val dp10 = 10f
                val rowInnerAlignment = k0.v_2.a(k0.j_2.h(dp10), centerAlign, composer, 54)
                val buttonRowInnerKey = composerImpl.P
                val buttonRowInnerLocals = composerImpl.n()
                val buttonRowInnerMods = P0.a_2.c(composer, modifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, rowInnerAlignment)
                D0.d_2.X(composer, setLocals, buttonRowInnerLocals)
                if (composerImpl.O || composerImpl.L() != buttonRowInnerKey) {
                    ComposeHelpers.setCompositeKeyHash(buttonRowInnerKey, composerImpl, buttonRowInnerKey, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, buttonRowInnerMods)
                val dp72 = 72f
                val declineBg = androidx.compose.foundation.a_2.b(
                    a.a_2.x(androidx.compose.foundation.layout.d_2.n(modifier, dp72), circle),
                    ChatTheme.declineBackground,
                    rectangle
                )
                // V(...) and the matching q(false) wrap the cached decline handler in its own
                // group. Because Boolean or is not short-circuit, both i() calls run on every
                // composition.
                composerImpl.V(1590446081)
                val declineChanged = composerImpl.i(callbacks) or composerImpl.i(call2)
                var declineAction = composerImpl.L()
                if (declineChanged || declineAction === empty) {
                    // Selector 0 on GroupCallAction marks this handler as the decline action; the
                    // join handler below uses 1. The new lambda is stored with f0 so later
                    // compositions reuse it until callbacks or call2 changes.
                    declineAction = GroupCallAction(callbacks, call2, 0)
                    composerImpl.f0(declineAction)
                }
                val declineAction2 = declineAction as h7.a_2
                composerImpl.q(false)
                // The cached handler is attached to the red circular background, making the whole
                // 72f circle the click target.
                val declineClickableMod = androidx.compose.foundation.a_2.f(declineBg, false, null, declineAction2, 7)
                val declineBoxAlignment = k0.o_2.e(center, false)
                val declineInnerKey = composerImpl.P
                val declineInnerLocals = composerImpl.n()
                val declineInnerMods = P0.a_2.c(composer, declineClickableMod)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, declineBoxAlignment)
                D0.d_2.X(composer, setLocals, declineInnerLocals)
                if (composerImpl.O || composerImpl.L() != declineInnerKey) {
                    ComposeHelpers.setCompositeKeyHash(declineInnerKey, composerImpl, declineInnerKey, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, declineInnerMods)
                z0.e1_2.b(
                    V6.F_2.s(), null, androidx.compose.foundation.layout.d_2.n(modifier, dp32), white,
                    composer, 3504, 0
                )
                // This closes the decline circle box; the label after it belongs to the decline
                // column.
                composerImpl.q(true)
                val declineLabelSize = c5.C_2.O(13)
                z0.i4_2.b(
                    "Decline", null, W0.x_2.c(white, 0.85f), declineLabelSize, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 390, 0, 131058
                )
                // This closes the decline column, leaving the button row open for the join column.
                composerImpl.q(true)

                // Join button column
                val joinRowAlignment = k0.v_2.a(k0.j_2.h(dp10), centerAlign, composer, 54)
                val joinRowInnerKey = composerImpl.P
                val joinRowInnerLocals = composerImpl.n()
                val joinRowInnerMods = P0.a_2.c(composer, modifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, joinRowAlignment)
                D0.d_2.X(composer, setLocals, joinRowInnerLocals)
                if (composerImpl.O || composerImpl.L() != joinRowInnerKey) {
                    ComposeHelpers.setCompositeKeyHash(joinRowInnerKey, composerImpl, joinRowInnerKey, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, joinRowInnerMods)
                val joinBg = androidx.compose.foundation.a_2.b(
                    a.a_2.x(androidx.compose.foundation.layout.d_2.n(modifier, dp72), circle),
                    ChatTheme.joinBackground,
                    rectangle
                )
                // This follows the same caching pattern as the decline handler, with its own group
                // key.
                composerImpl.V(1590467070)
                val joinChanged = composerImpl.i(callbacks) or composerImpl.i(call2)
                var joinAction = composerImpl.L()
                if (joinChanged || joinAction === empty) {
                    joinAction = GroupCallAction(callbacks, call2, 1)
                    composerImpl.f0(joinAction)
                }
                val joinAction2 = joinAction as h7.a_2
                composerImpl.q(false)
                val joinClickableMod = androidx.compose.foundation.a_2.f(joinBg, false, null, joinAction2, 7)
                val joinBoxAlignment = k0.o_2.e(center, false)
                val joinInnerKey = composerImpl.P
                val joinInnerLocals = composerImpl.n()
                val joinInnerMods = P0.a_2.c(composer, joinClickableMod)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, joinBoxAlignment)
                D0.d_2.X(composer, setLocals, joinInnerLocals)
                if (composerImpl.O || composerImpl.L() != joinInnerKey) {
                    ComposeHelpers.setCompositeKeyHash(joinInnerKey, composerImpl, joinInnerKey, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, joinInnerMods)
                // The icon is chosen from the call type, so video calls and all other kinds show
                // different icons.
                val joinIcon = if (call2.type == video) x0.g_2.b() else j7.a_2.u()
                z0.e1_2.b(
                    joinIcon, null, androidx.compose.foundation.layout.d_2.n(modifier, 30f), white,
                    composer, 3504, 0
                )
                composerImpl.q(true)
                val joinLabelSize = c5.C_2.O(13)
                z0.i4_2.b(
                    "Join", null, W0.x_2.c(white, 0.85f), joinLabelSize, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 390, 0, 131058
                )
                // These four q(true) calls close, in order, the join column, the button row, the
                // centred column and the outer gradient box. Each one matches an earlier Z() that
                // is still open.
                composerImpl.q(true)
                composerImpl.q(true)
                composerImpl.q(true)
                composerImpl.q(true)
                return U6.r_2.a
            }

            else -> {
                val composer = o as D0.m_2
                // This is the same skip check as the call branch: low bits equal to 2 plus a true
                // C() return early.
                if (((o2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as D0.q_2
                    if (skipping.C()) {
                        skipping.P()
                        return U6.r_2.a
                    }
                }
                // The 12f padding wraps the whole goal card column.
                val goalMod = androidx.compose.foundation.layout.c_2.k(modifier, 12f)
                val goalRowAlignment = k0.v_2.a(k0.j_2.c, P0.b_2.i0, composer, 0)
                val composerImpl = composer as D0.q_2
                val goalRowKey = composerImpl.P
                val goalRowLocals = composerImpl.n()
                val goalRowMods = P0.a_2.c(composer, goalMod)
                val nodeConstructor = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, goalRowAlignment)
                val setLocals = o1.j_2.e
                D0.d_2.X(composer, setLocals, goalRowLocals)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != goalRowKey) {
                    ComposeHelpers.setCompositeKeyHash(goalRowKey, composerImpl, goalRowKey, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, goalRowMods)
                // The cast relies on mode 1 having been set by the HealthGoal constructor.
                val hg = payload as HealthGoal
                val goalName = hg.name
                val palette = ChatTheme.palette
                val goalNameSize = c5.C_2.O(15)
                val goalNameWeight = C1.k.f
                z0.i4_2.b(
                    goalName, null, ChatScreens.titleColor, goalNameSize, null, goalNameWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 196992, 0, 131026
                )
                // Amounts are stored in kobo and shown in naira
                val koboPerNaira = 100L
                // Division by 100 truncates toward zero. For example, savedKobo 150099 gives 1500
                // naira, and the 99 kobo is dropped from the display.
                val savedNaira = hg.savedKobo / koboPerNaira
                val targetNaira = hg.targetKobo / koboPerNaira
                // %,d groups digits with the default locale's separator. For example, 1500 of
                // 20000 renders as "₦1,500 of ₦20,000 saved" in an English locale.
                val realTextKt = String.format("\u20a6%,d of \u20a6%,d saved", savedNaira, targetNaira)
                val realTextSize = c5.C_2.O(12)
                z0.i4_2.b(
                    realTextKt, null, ChatScreens.subtitleColor, realTextSize, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 384, 0, 131058
                )
                val dp6 = 6f
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, dp6))
                composerImpl.V(1150918696)
                // The ClampedPercent provider is rebuilt only when e(joinedCount) reports a change
                // or the slot is empty. Otherwise the progress bar keeps the cached instance.
                val progressChanged = composerImpl.e(joinedCount)
                var progressPercent = composerImpl.L()
                if (progressChanged || progressPercent === empty) {
                    progressPercent = ClampedPercent(joinedCount, 1)
                    composerImpl.f0(progressPercent)
                }
                val progressProvider = progressPercent as h7.a_2
                composerImpl.q(false)
                val progressMod = androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                    dp6
                )
                val accent = ChatScreens.accentColor
                // The bar receives the provider lambda rather than a number, so the progress value
                // is read through ClampedPercent.
                z0.v2_2.b(progressProvider, progressMod, accent, ChatScreens.trackColor, 0, 0.0f, null, composer, 3504, 112)
                val dp8 = 8f
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, dp8))
                val actionRowAlignment = k0.r0_2.b(k0.j_2.a, P0.b_2.f0, composer, 0)
                val actionRowKey = composerImpl.P
                val actionRowLocals = composerImpl.n()
                val actionRowMods = P0.a_2.c(composer, modifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, actionRowAlignment)
                D0.d_2.X(composer, setLocals, actionRowLocals)
                if (composerImpl.O || composerImpl.L() != actionRowKey) {
                    ComposeHelpers.setCompositeKeyHash(actionRowKey, composerImpl, actionRowKey, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, actionRowMods)
                val state = stateHolder as D0.f0_2
                // Casting to String means the goal constructor's state must hold a String, or
                // composition fails here.
                val fieldValue = state.getValue() as String
                if (!(1.0f > 0.0)) {
                    val message = f0.o0_2.i("invalid weight ", "; must be greater than zero", 1.0f)
                    throw IllegalArgumentException(message.toString())
                }
                val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                composerImpl.V(1208001279)
                // Unlike the other handlers, this one has no change keys. It is created once when
                // the slot is empty, capturing the state passed on that first composition.
                var onValueChange = composerImpl.L()
                if (onValueChange === empty) {
                    onValueChange = StateUpdateLambda(26, state)
                    composerImpl.f0(onValueChange)
                }
                val onValueChange2 = onValueChange as h7.k
                composerImpl.q(false)
                // The field shows fieldValue and reports edits through onValueChange2. The weight
                // element lets it take the space left over after the two buttons.
                z0.j2_2.a(
                    fieldValue, onValueChange2, weightElement, false, false, null, GoalCardLambdas.fieldLabel,
                    null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                    composer, 1572912, 12582912, 8257464
                )
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.r(modifier, dp8))
                composerImpl.V(1208013042)
                // The action is rebuilt when either callbacks or the goal reports a change. It
                // captures state, so it can read the current field text when it runs.
                val musicChanged = composerImpl.i(callbacks) or composerImpl.g(hg)
                var musicAction = composerImpl.L()
                if (musicChanged || musicAction === empty) {
                    musicAction = ActionLambda(callbacks, hg, state, 29)
                    composerImpl.f0(musicAction)
                }
                val musicAction2 = musicAction as h7.a_2
                composerImpl.q(false)
                z0.m1_2.b(
                    musicAction2, null, false, null, z0.D_2.a(accent, 0L, 0L, 0L, composer, 14), null, null, null,
                    GoalCardLambdas.primaryButtonContent, composer, 805306368, 494
                )
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.r(modifier, dp8))
                composerImpl.V(1208030288)
                val coffeeChanged = composerImpl.i(callbacks) or composerImpl.g(hg)
                var coffeeAction = composerImpl.L()
                if (coffeeChanged || coffeeAction === empty) {
                    // The secondary action captures callbacks and the goal but not the text field
                    // state.
                    coffeeAction = ActionCallback(27, callbacks, hg)
                    composerImpl.f0(coffeeAction)
                }
                val coffeeAction2 = coffeeAction as h7.a_2
                composerImpl.q(false)
                z0.m1_2.i(
                    coffeeAction2, null, false, null, null, null, null, GoalCardLambdas.secondaryButtonContent,
                    composer, 805306368, 510
                )
                // These two q(true) calls close the action row and then the goal column, matching
                // the two Z() calls still open.
                composerImpl.q(true)
                composerImpl.q(true)
                return U6.r_2.a
            }
        }
    }
}
