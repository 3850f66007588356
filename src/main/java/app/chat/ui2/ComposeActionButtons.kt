/*
 * Renders one content block out of a fixed set, picked by the index given to the constructor, and
 * every block reads the one state object passed with it. invoke casts its three untyped arguments
 * to a scope, a composer and an int of change flags, then calls the matching private renderer.
 * Each renderer first checks the change flags for an early exit, then reads state.value cast to
 * the type it expects. An instance therefore works only when its index and the type of the state's
 * value agree. Click and change callbacks are built from state and kept through the composer's L()
 * and f0 calls. Index 27 nests a new instance with index 26 over the same state as its dropdown
 * body.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.chat.ChatTheme
import app.chat.FontSelection
import com.drarito.chat.data.model.BpReading
import com.drarito.chat.data.model.SugarReading
import shared.ComposerHelpers
import shared.EdgeMode

/**
 * Composable content lambdas that render from a single state value; [index] selects which one runs.
 */
class ComposeActionButtons(
    @JvmField val index: Int,
    @JvmField val state: D0.f0_2,
) : h7.o_2 {
    /**
     * Any index not matched below, including negative values and values above 28, falls to
     * saveButton. A wrong index then fails only when that renderer's casts fail. The third
     * argument must be a Number, or the cast throws before anything renders.
     */
    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        when (index) {
            0 -> textField(o as androidx.compose.foundation.lazy.a_2, o2 as D0.m_2, (o3 as Number).toInt())
            1 -> textComposable(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            // Indices 1 and 2 both run textComposable, so for the same state they render the same
            // text.
            2 -> textComposable(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            3 -> quoteButton(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            4 -> bpReadingCard(o as androidx.compose.foundation.lazy.a_2, o2 as D0.m_2, (o3 as Number).toInt())
            5 -> accentButtonRow(o as androidx.compose.foundation.lazy.a_2, o2 as D0.m_2, (o3 as Number).toInt())
            6 -> sugarReadingCard(o as androidx.compose.foundation.lazy.a_2, o2 as D0.m_2, (o3 as Number).toInt())
            7 -> purpleButtonRow(o as androidx.compose.foundation.lazy.a_2, o2 as D0.m_2, (o3 as Number).toInt())
            8 -> closeLabel(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            9 -> topBarAction(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            10 -> processingLabel(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            11 -> verifyBvnButton(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            12 -> bvnOtpConfirmButton(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            13 -> resendOtpButton(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            14 -> verifyNinButton(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            15 -> ninOtpConfirmButton(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            16 -> resendOtpButtonCopy(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            17 -> sendTipButton(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            18 -> goLiveLabel(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            19 -> chipRow(o as androidx.compose.foundation.lazy.a_2, o2 as D0.m_2, (o3 as Number).toInt())
            20 -> generateQrButton(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            21 -> checkPaymentButton(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            22 -> joinBroadcastLabel(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            23 -> addOrChangeLabel(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            24 -> sendTipLabel(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            25 -> reelsCountLabel(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
            26 -> fontDropdownItems(o as k0.y_2, o2 as D0.m_2, (o3 as Number).toInt())
            27 -> fontDropdownBox(o as z0.G0_2, o2 as D0.m_2, (o3 as Number).toInt())
            28 -> sizeDropdownItems(o as k0.y_2, o2 as D0.m_2, (o3 as Number).toInt())
            else -> saveButton(o as k0.t0_2, o2 as D0.m_2, (o3 as Number).toInt())
        }
        // The same U6.r_2.a value is returned whichever index ran.
        return U6.r_2.a
    }

    private fun textField(scope: androidx.compose.foundation.lazy.a_2, composer: D0.m_2, changed: Int) {
        // When bits 0x11 of changed equal exactly 16 and C() returns true, P() is called and
        // nothing else renders. For example, changed 16 takes this exit, while 17 or 0 fall
        // through and render. Every renderer except fontDropdownBox opens with this same check.
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // state.value must be a String here; any other value, null included, throws before the
        // field is built.
        val value = state.value as String
        val modifier = androidx.compose.foundation.layout.d_2.f(P0.n_2.a, 1.0f)
        val impl = composer as D0.q_2
        // V with this key opens a group that the q(false) below closes, around the stored callback
        // lookup.
        impl.V(1529333547)
        var onValueChange = impl.L()
        // A new ValueUpdate over state is built and passed to f0 only when L() returns the
        // D0.l_2.a marker. On any other pass, the object L() returned is used as the change
        // callback.
        if (onValueChange === D0.l_2.a) {
            onValueChange = ValueUpdate(5, state)
            impl.f0(onValueChange)
        }
        val onValueChangeAction = onValueChange as h7.k
        impl.q(false)
        // The field gets the current string, the callback and a full-width modifier from d_2.f
        // with 1.0f, and FeatureFlags.textFieldLabel is its seventh argument.
        z0.j2_2.a(value, onValueChangeAction, modifier, false, false, null, FeatureFlags.textFieldLabel, null, null,
            null, null, null, null, false, null, null, null, true, 0, 0, null, null, impl, 1573296, 12582912, 8257464)
    }

    /**
     * Shows state.value as text through z0.i4_2.b, leaving every other parameter at null, zero or
     * false.
     */
    private fun textComposable(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        z0.i4_2.b(state.value as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, composer, 0, 0, 131070)
    }

    private fun quoteButton(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // true renders z0.v2_2.a at size 18, using the b field of the value read through
        // l(z0.j0_2.a); false renders the fixed text Get Quote.
        val loading = state.value as Boolean
        val impl = composer as D0.q_2
        // The two branches open different group keys with V, and the single q(false) after the if
        // closes whichever one was opened.
        if (loading) {
            impl.V(-707245822)
            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 18f),
                (impl.l(z0.j0_2.a) as z0.h0_2).b, 2f, 0L, 0, impl, 390, 24)
        } else {
            impl.V(1501210294)
            z0.i4_2.b("Get Quote", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                impl, 6, 0, 131070)
        }
        impl.q(false)
    }

    private fun bpReadingCard(scope: androidx.compose.foundation.lazy.a_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // V6.q_2.Z0 picks one element from the list in state.value, and that element must be a
        // BpReading or the cast throws. The list cast itself does not check element types.
        val reading = V6.q_2.Z0(state.value as List<Any?>) as BpReading
        // The card fills the width, is padded 14f through c_2.k and uses a 16f shape. Its body is
        // an EdgeMode over the reading with case 9, wrapped by L0.e_2.b.
        z0.F3_2.a(androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.d_2.f(P0.n_2.a,
            1.0f), 14f), q0.e_2.a(16f), W0.x_2.h, 0L, 0.0f, 0.0f, null,
            L0.e_2.b(33628459, EdgeMode(reading, 9), composer), composer, 12583302, 120)
    }

    /**
     * Builds a row node by hand. A row policy with 10f spacing, the hash in P, the n() map and the
     * materialized modifier are read first. Then Z() opens the node, and the q(true) near the end
     * closes it.
     */
    private fun accentButtonRow(scope: androidx.compose.foundation.lazy.a_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // Full width from d_2.f with 1.0f, then c_2.m with 14f, 0.0f and the int 2.
        val modifier = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.d_2.f(P0.n_2.a,
            1.0f), 14f, 0.0f, 2)
        val rowPolicy = k0.r0_2.b(k0.j_2.h(10f), P0.b_2.f0, composer, 6)
        val impl = composer as D0.q_2
        val compositeKeyHash = impl.P
        val localMap = impl.n()
        val materialized = P0.a_2.c(composer, modifier)
        val factory = o1.j_2.b
        impl.Z()
        // When O is true, the node is created through m with the o1.j_2.b factory; otherwise i0()
        // is called instead.
        if (impl.O) {
            impl.m(factory)
        } else {
            impl.i0()
        }
        // The policy, the local map and, after the hash step, the materialized modifier are
        // written with D0.d_2.X in this order, each under its own o1.j_2 key.
        D0.d_2.X(composer, o1.j_2.f, rowPolicy)
        D0.d_2.X(composer, o1.j_2.e, localMap)
        val setHash = o1.j_2.g
        // ComposerHelpers.updateCompositeKeyHash runs when O is true or when L() returns something
        // other than the hash read into compositeKeyHash.
        if (impl.O || impl.L() != compositeKeyHash) {
            ComposerHelpers.updateCompositeKeyHash(compositeKeyHash, impl, compositeKeyHash, setHash)
        }
        D0.d_2.X(composer, o1.j_2.d, materialized)
        impl.V(71546407)
        // This L() read is separate from the one in the hash check above. ClickActions with case 6
        // over state is built only when it returns the marker.
        var onClick = impl.L()
        if (onClick === D0.l_2.a) {
            onClick = ClickActions(6, state)
            impl.f0(onClick)
        }
        val onClickAction = onClick as h7.a_2
        impl.q(false)
        if (!(1.0f > 0.0)) {
            val message = f0.o0_2.i("invalid weight ", "; must be greater than zero", 1.0f)
            throw IllegalArgumentException(message.toString())
        }
        // The clamp leaves the weight at 1.0f, because 1.0f is not above Float.MAX_VALUE; true is
        // passed as the element's second argument.
        val element = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true)
        val shape = q0.e_2.a(12f)
        // The button takes the weight element, a 12f shape, colors from z0.D_2.a with
        // ChatTheme.accentColor, and ButtonContents.accentButtonLabel as its content.
        z0.m1_2.b(onClickAction, element, false, shape, z0.D_2.a(ChatTheme.accentColor, 0L, 0L, 0L, composer, 14),
            null, null, null, ButtonContents.accentButtonLabel, composer, 805306374, 484)
        // q(true) closes the node opened by Z(), so the k0.b_2.b call after it, with a d_2.h 8f
        // modifier, sits outside the row.
        impl.q(true)
        k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(P0.n_2.a, 8f))
    }

    private fun sugarReadingCard(scope: androidx.compose.foundation.lazy.a_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // Works like bpReadingCard, but the picked element must be a SugarReading, and the
        // EdgeMode case is 10 under a different key.
        val reading = V6.q_2.Z0(state.value as List<Any?>) as SugarReading
        z0.F3_2.a(androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.d_2.f(P0.n_2.a,
            1.0f), 14f), q0.e_2.a(16f), W0.x_2.h, 0L, 0.0f, 0.0f, null,
            L0.e_2.b(-1658691742, EdgeMode(reading, 10), composer), composer, 12583302, 120)
    }

    /**
     * Same node-building steps as accentButtonRow. Only the V key, the ClickActions case 7, the
     * value passed to z0.D_2.a and ButtonContents.purpleButtonLabel differ.
     */
    private fun purpleButtonRow(scope: androidx.compose.foundation.lazy.a_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        val modifier = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.d_2.f(P0.n_2.a,
            1.0f), 14f, 0.0f, 2)
        val rowPolicy = k0.r0_2.b(k0.j_2.h(10f), P0.b_2.f0, composer, 6)
        val impl = composer as D0.q_2
        val compositeKeyHash = impl.P
        val localMap = impl.n()
        val materialized = P0.a_2.c(composer, modifier)
        val factory = o1.j_2.b
        impl.Z()
        if (impl.O) {
            impl.m(factory)
        } else {
            impl.i0()
        }
        D0.d_2.X(composer, o1.j_2.f, rowPolicy)
        D0.d_2.X(composer, o1.j_2.e, localMap)
        val setHash = o1.j_2.g
        if (impl.O || impl.L() != compositeKeyHash) {
            ComposerHelpers.updateCompositeKeyHash(compositeKeyHash, impl, compositeKeyHash, setHash)
        }
        D0.d_2.X(composer, o1.j_2.d, materialized)
        impl.V(71801226)
        var onClick = impl.L()
        if (onClick === D0.l_2.a) {
            onClick = ClickActions(7, state)
            impl.f0(onClick)
        }
        val onClickAction = onClick as h7.a_2
        impl.q(false)
        if (!(1.0f > 0.0)) {
            val message = f0.o0_2.i("invalid weight ", "; must be greater than zero", 1.0f)
            throw IllegalArgumentException(message.toString())
        }
        val element = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true)
        val shape = q0.e_2.a(12f)
        z0.m1_2.b(onClickAction, element, false, shape, z0.D_2.a(W0.S_2.d(4287513773L), 0L, 0L, 0L, composer, 14),
            null, null, null, ButtonContents.purpleButtonLabel, composer, 805306374, 484)
        impl.q(true)
        k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(P0.n_2.a, 8f))
    }

    private fun closeLabel(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // Shows Done only when state.value equals FlowStep.RESULT; every other step shows Close,
        // and a value that is not a FlowStep throws on the cast.
        z0.i4_2.b(if ((state.value as FlowStep) != FlowStep.RESULT) "Close" else "Done", null, 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }

    private fun topBarAction(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        val impl = composer as D0.q_2
        impl.V(-1556831637)
        var onClick = impl.L()
        if (onClick === D0.l_2.a) {
            // The icon button's callback is ClickActions with case 13 over state, built once
            // behind the marker check, with TopBarContents.actionIcon as its content.
            onClick = ClickActions(13, state)
            impl.f0(onClick)
        }
        val onClickAction = onClick as h7.a_2
        impl.q(false)
        z0.m1_2.g(onClickAction, null, false, null, TopBarContents.actionIcon, impl, 196614, 30)
    }

    private fun processingLabel(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // true shows the processing text, false shows Done; a value that is not a Boolean throws.
        z0.i4_2.b(if (state.value as Boolean) "Processing\u2026" else "Done", null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }

    private fun verifyBvnButton(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // true renders z0.v2_2.a at size 18, a k0.b_2.b element with an 8f d_2.r modifier, and the
        // verifying text. false renders the x0.d_2.b() item through z0.e1_2.b, a 6f element, and
        // the Verify BVN label. Each branch opens its own V group and closes it with q(false).
        if (state.value as Boolean) {
            val impl = composer as D0.q_2
            impl.V(1178297423)
            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 18f), W0.x_2.e, 2f, 0L, 0, impl, 438, 24)
            k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.r(P0.n_2.a, 8f))
            z0.i4_2.b("Verifying BVN\u2026", null, 0L, c5.C_2.O(14), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, impl, 6, 0, 131062)
            impl.q(false)
        } else {
            val impl = composer as D0.q_2
            impl.V(1178663068)
            z0.e1_2.b(x0.d_2.b(), null, androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 18f), 0L, impl, 432, 8)
            k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.r(P0.n_2.a, 6f))
            z0.i4_2.b("Verify BVN", null, 0L, c5.C_2.O(14), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0,
                0, null, impl, 196614, 0, 131030)
            impl.q(false)
        }
    }

    private fun bvnOtpConfirmButton(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // Same structure as verifyBvnButton. It shows the confirming text while true, and the
        // android.support.v4.media.session.b_2.Q() item with Confirm OTP while false.
        if (state.value as Boolean) {
            val impl = composer as D0.q_2
            impl.V(1296348387)
            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 18f), W0.x_2.e, 2f, 0L, 0, impl, 438, 24)
            k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.r(P0.n_2.a, 8f))
            z0.i4_2.b("Confirming\u2026", null, 0L, c5.C_2.O(14), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, impl, 6, 0, 131062)
            impl.q(false)
        } else {
            val impl = composer as D0.q_2
            impl.V(1296726835)
            z0.e1_2.b(android.support.v4.media.session.b_2.Q(), null,
                androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 18f), 0L, impl, 432, 8)
            k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.r(P0.n_2.a, 6f))
            z0.i4_2.b("Confirm OTP", null, 0L, c5.C_2.O(14), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0,
                0, null, impl, 196614, 0, 131030)
            impl.q(false)
        }
    }

    private fun resendOtpButton(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        val impl = composer as D0.q_2
        // Unlike the buttons above, one V group covers both cases. true adds z0.v2_2.a at 14f and
        // a 4f element, false adds nothing, and q(false) closes the group either way.
        impl.V(1288847314)
        if (state.value as Boolean) {
            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 14f), ChatTheme.primaryColor, 2f, 0L, 0,
                impl, 438, 24)
            k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.r(P0.n_2.a, 4f))
        }
        impl.q(false)
        val fontSize = c5.C_2.O(13)
        // The Resend OTP text renders after the group on every pass, using ChatTheme.primaryColor
        // and a size from c5.C_2.O(13).
        z0.i4_2.b("Resend OTP", null, ChatTheme.primaryColor, fontSize, null, C1.k.f, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, impl, 196998, 0, 131026)
    }

    private fun verifyNinButton(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // Same as verifyBvnButton, with the NIN texts and different group keys.
        if (state.value as Boolean) {
            val impl = composer as D0.q_2
            impl.V(1197717807)
            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 18f), W0.x_2.e, 2f, 0L, 0, impl, 438, 24)
            k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.r(P0.n_2.a, 8f))
            z0.i4_2.b("Verifying NIN\u2026", null, 0L, c5.C_2.O(14), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, impl, 6, 0, 131062)
            impl.q(false)
        } else {
            val impl = composer as D0.q_2
            impl.V(1198083452)
            z0.e1_2.b(x0.d_2.b(), null, androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 18f), 0L, impl, 432, 8)
            k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.r(P0.n_2.a, 6f))
            z0.i4_2.b("Verify NIN", null, 0L, c5.C_2.O(14), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0,
                0, null, impl, 196614, 0, 131030)
            impl.q(false)
        }
    }

    private fun ninOtpConfirmButton(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // Same as bvnOtpConfirmButton apart from its group keys.
        if (state.value as Boolean) {
            val impl = composer as D0.q_2
            impl.V(1315243011)
            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 18f), W0.x_2.e, 2f, 0L, 0, impl, 438, 24)
            k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.r(P0.n_2.a, 8f))
            z0.i4_2.b("Confirming\u2026", null, 0L, c5.C_2.O(14), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, impl, 6, 0, 131062)
            impl.q(false)
        } else {
            val impl = composer as D0.q_2
            impl.V(1315621459)
            z0.e1_2.b(android.support.v4.media.session.b_2.Q(), null,
                androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 18f), 0L, impl, 432, 8)
            k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.r(P0.n_2.a, 6f))
            z0.i4_2.b("Confirm OTP", null, 0L, c5.C_2.O(14), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0,
                0, null, impl, 196614, 0, 131030)
            impl.q(false)
        }
    }

    private fun resendOtpButtonCopy(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        val impl = composer as D0.q_2
        // Renders the same content as resendOtpButton; only the key passed to V differs.
        impl.V(1289456818)
        if (state.value as Boolean) {
            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 14f), ChatTheme.primaryColor, 2f, 0L, 0,
                impl, 438, 24)
            k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.r(P0.n_2.a, 4f))
        }
        impl.q(false)
        val fontSize = c5.C_2.O(13)
        z0.i4_2.b("Resend OTP", null, ChatTheme.primaryColor, fontSize, null, C1.k.f, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, impl, 196998, 0, 131026)
    }

    private fun sendTipButton(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // true shows the sending text, false shows Send Tip, with W0.x_2.e as the third argument
        // in both cases.
        z0.i4_2.b(if (state.value as Boolean) "Sending\u2026" else "Send Tip", null, W0.x_2.e, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066)
    }

    private fun goLiveLabel(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // true shows the going-live text; false shows the Go Live label with its escaped leading
        // character.
        z0.i4_2.b(if (state.value as Boolean) "Going live\u2026" else "\ud83d\udd34 Go Live", null, W0.x_2.e, 0L,
            null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131034)
    }

    private fun chipRow(scope: androidx.compose.foundation.lazy.a_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        val horizontal = 14f
        val vertical = 12f
        // The padding is built from the two values as 14f, 12f, 14f, 12f. k0.j_2.h(8f) gives the
        // arrangement passed to J.g_2.i.
        val padding = k0.n0_2(horizontal, vertical, horizontal, vertical)
        val arrangement = k0.j_2.h(8f)
        val impl = composer as D0.q_2
        impl.V(284958188)
        var content = impl.L()
        // ListContent with case 15 over state is the list body, built only when L() returns the
        // marker.
        if (content === D0.l_2.a) {
            content = ListContent(15, state)
            impl.f0(content)
        }
        val listContent = content as h7.k
        impl.q(false)
        J.g_2.i(null, null, padding, arrangement, null, null, false, listContent, impl, 100688256, 235)
    }

    private fun generateQrButton(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else if (state.value as Boolean) {
            val impl = composer as D0.q_2
            impl.V(-1138083625)
            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 20f), W0.x_2.e, 2f, 0L, 0, impl, 438, 24)
            impl.q(false)
        } else {
            val impl = composer as D0.q_2
            impl.V(-1137826790)
            z0.i4_2.b("Generate QR Code", null, 0L, c5.C_2.O(16), null, C1.k.X, null, 0L, null, null, 0L, 0, false,
                0, 0, null, impl, 196614, 0, 131030)
            impl.q(false)
        }
    }

    private fun checkPaymentButton(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else if (state.value as Boolean) {
            val impl = composer as D0.q_2
            impl.V(1308475534)
            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 20f), W0.x_2.e, 2f, 0L, 0, impl, 438, 24)
            impl.q(false)
        } else {
            val impl = composer as D0.q_2
            impl.V(1308709181)
            z0.i4_2.b("Check Payment Status", null, 0L, c5.C_2.O(16), null, C1.k.X, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, impl, 196614, 0, 131030)
            impl.q(false)
        }
    }

    private fun joinBroadcastLabel(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            // true shows the joining text and false the join label; both pass W0.x_2.e and C1.k.X.
            z0.i4_2.b(if (state.value as Boolean) "Joining\u2026" else "\ud83c\udfa5 Join Live Broadcast", null,
                W0.x_2.e, 0L, null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196992, 0,
                131034)
        }
    }

    private fun addOrChangeLabel(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            // Add shows when y8.g_2.D returns true for the string in state.value, and Change shows
            // otherwise; a value that is not a String throws.
            z0.i4_2.b(if (y8.g_2.D(state.value as String)) "Add" else "Change", null, W0.S_2.d(4278235120L), 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066)
        }
    }

    private fun sendTipLabel(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            // The text is chosen by TipScreen.isSending, which receives the whole state object
            // rather than its value.
            z0.i4_2.b(if (TipScreen.isSending(state)) "Sending\u2026" else "Send tip", null, W0.x_2.e, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066)
        }
    }

    private fun reelsCountLabel(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            // Only the size of the list in state.value is used. u.v_2.e receives it together with
            // the My Reels ( and ) pieces, so an empty list passes 0.
            z0.i4_2.b(u.v_2.e((state.value as List<*>).size, "My Reels (", ")"), null,
                W0.x_2.c(W0.x_2.e, 0.6f), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                384, 0, 131066)
        }
    }

    private fun fontDropdownBox(scope: z0.G0_2, composer: D0.m_2, changed: Int) {
        var flags = changed
        // When neither the 2 nor the 4 bit of changed is set, the scope is checked with g, or with
        // i when bit 8 is set, and flags gains 4 if the check is true or 2 if false. Example:
        // changed 16 with an unchanged scope gives 18, and 18 and 0x13 is 18, so the exit runs. A
        // changed scope gives 20, and 20 and 0x13 is 16, so the box renders.
        if ((flags and 6) == 0) {
            val scopeChanged = if ((flags and 8) == 0) (composer as D0.q_2).g(scope) else (composer as D0.q_2).i(scope)
            flags = flags or (if (scopeChanged) 4 else 2)
        }
        if ((flags and 0x13) == 18 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // The field shows FontSelection.selectedFontName() in the selected family at size
        // c5.C_2.O(15), and its modifier goes through scope.b.
        val fontName = FontSelection.selectedFontName()
        val modifier = scope.b(androidx.compose.foundation.layout.d_2.f(P0.n_2.a, 1.0f))
        val fontFamily = FontSelection.selectedFontFamily()
        val fontSize = c5.C_2.O(15)
        val textStyle = x1.K_2(0L, fontSize, null, fontFamily, 0L, null, 0, 0L, 16777181)
        val shape = q0.e_2.a(14f)
        val impl = composer as D0.q_2
        impl.V(-1796634599)
        var onValueChange = impl.L()
        if (onValueChange === D0.l_2.a) {
            // TextChangeCallbacks(1) is built without state and kept behind the marker check.
            onValueChange = TextChangeCallbacks(1)
            impl.f0(onValueChange)
        }
        val onValueChangeAction = onValueChange as h7.k
        impl.q(false)
        // The L0.e_2.b argument wraps StateComposables case 14 over state, and the 14f shape is
        // passed near the end.
        z0.j2_2.a(fontName, onValueChangeAction, modifier, false, true, textStyle, null, null, null,
            L0.e_2.b(767414934, StateComposables(14, state), impl), null, null, null, false, null, null, null, true,
            0, 0, shape, null, impl, 805330992, 12582912, 6159816)
        // state.value must be a Boolean. It goes to scope.a as the first argument, together with a
        // DismissActions case 18 callback built once behind the marker check.
        val expanded = state.value as Boolean
        impl.V(-1796618321)
        var onDismiss = impl.L()
        if (onDismiss === D0.l_2.a) {
            onDismiss = DismissActions(18, state)
            impl.f0(onDismiss)
        }
        val onDismissAction = onDismiss as h7.a_2
        impl.q(false)
        // The content for scope.a is a new ComposeActionButtons with index 26 over the same state,
        // so fontDropdownItems runs inside it. The last int is 6 plus flags shifted by 3 and
        // masked with 0x70: flags 20 gives 160 and 0x70, which is 32, so 38 is passed.
        scope.a(expanded, onDismissAction, null, null, false, null, 0L, 0.0f, 0.0f,
            L0.e_2.b(1842656797, ComposeActionButtons(26, state), impl), impl, 48, 6 or ((flags shl 3) and 0x70))
    }

    private fun fontDropdownItems(scope: k0.y_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            // Each entry of ChatTheme.fontOptions must be a U6.j_2 whose a is a String and whose b
            // is a C1.r_2, and each entry renders one z0.m_2.b item labelled through LabelContent
            // case 4.
            for (option in ChatTheme.fontOptions as List<U6.j_2>) {
                val label = option.a as String
                val fontFamily = option.b as C1.r_2
                val text = L0.e_2.b(1466599014, LabelContent(4, label, fontFamily), composer)
                val impl = composer as D0.q_2
                impl.V(-825824547)
                // The code uses or rather than ||, so g runs on both label and fontFamily on every
                // pass. A true result from either, or the marker from L(), rebuilds OptionSelect
                // for this option and stores it with f0.
                val keysChanged = impl.g(label) or impl.g(fontFamily)
                var onClick = impl.L()
                if (keysChanged || onClick === D0.l_2.a) {
                    onClick = OptionSelect(label, fontFamily, state, 2)
                    impl.f0(onClick)
                }
                val onClickAction = onClick as h7.a_2
                impl.q(false)
                z0.m_2.b(text, onClickAction, null, false, null, null, impl, 6)
            }
        }
    }

    private fun sizeDropdownItems(scope: k0.y_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            // Each entry of ChatTheme.sizeOptions carries a String label in a and a Number in b,
            // which is read as a Float.
            for (option in ChatTheme.sizeOptions as List<U6.j_2>) {
                val label = option.a as String
                val size = (option.b as Number).toFloat()
                val text = L0.e_2.b(1666185885, SizeOptionLabel(label, size), composer)
                val impl = composer as D0.q_2
                impl.V(-825775303)
                // SizeOptionSelect is rebuilt when d(size) returns true or L() returns the marker;
                // otherwise the object L() returned is used.
                val sizeChanged = impl.d(size)
                var onClick = impl.L()
                if (sizeChanged || onClick === D0.l_2.a) {
                    onClick = SizeOptionSelect(size, state, 2)
                    impl.f0(onClick)
                }
                val onClickAction = onClick as h7.a_2
                impl.q(false)
                z0.m_2.b(text, onClickAction, null, false, null, null, impl, 6)
            }
        }
    }

    private fun saveButton(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
            return
        }
        // true renders z0.v2_2.a at 16f and false renders the Save text, each in its own V group
        // closed by q(false); a value that is not a Boolean throws.
        if (state.value as Boolean) {
            val impl = composer as D0.q_2
            impl.V(-1549733115)
            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 16f), W0.x_2.e, 2f, 0L, 0, impl, 438, 24)
            impl.q(false)
        } else {
            val impl = composer as D0.q_2
            impl.V(-188534810)
            z0.i4_2.b("Save", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl,
                6, 0, 131070)
            impl.q(false)
        }
    }
}
