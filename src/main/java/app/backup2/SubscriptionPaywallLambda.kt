/*
 * Renders one of several Compose UI variants chosen by an integer, and every variant is wired to
 * the same onSubscribe callback. The class acts as a composable lambda: invoke receives a composer
 * and a changed-flags integer, may return early when the flags allow skipping, and otherwise
 * dispatches on variant. Variants 1, 4, 11 and 19 wrap a new instance of this class with variant
 * 0, 3, 10 and 18 respectively. Variants 20 and 21 build row and column layout nodes directly
 * through the composer, so their calls must stay in the order shown.
 */
package app.backup2

import D0.d1_2
import D0.q0_2
import D0.q_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.call.ui.QrLambdas
import app.chat.ChatTheme
import app.chat.ui2.ActionIconLambdas
import app.chat.ui2.ChatSettingKeys
import app.chat.ui2.ChatTokens2
import app.chat.ui2.ExtraSettingKeys
import app.chat.ui2.FeatureFlags
import app.chat.ui2.FlowCollectorAction
import app.chat.ui2.HeaderIconLambdas
import app.chat.ui2.MenuIconLambdas
import app.chat.ui2.MessageTokens
import app.chat.ui2.NavIconLambdas
import app.chat.ui2.ReelFieldLabels
import app.chat.ui2.ScanIcons
import app.chat.ui2.ScreenIconLambdas
import app.chat.ui2.SettingKeys
import app.chat.ui2.ThemeTokens
import app.chat.ui2.ToolbarIconLambdas
import app.chat.ui2.TopBarLambdas
import app.emoji.SongComposableHolder
import app.ui.screens.ProgressLambdas
import c5.C_2
import app.chat.ui.Z_2
import app.core.o0_2
import app.chat.local.J0_2
import k0.n0_2
import k0.r0_2
import k0.s0_2
import k0.v_2
import k0.x_2
import z0.D_2
import z0.e1_2
import z0.h0_2
import z0.i4_2
import z0.j0_2
import z0.m1_2
import z0.o4_2
import z0.u_2

/**
 * Both fields are fixed at construction, so one instance always draws the same variant;
 * onSubscribe is passed unchanged into every branch and into every nested instance.
 */
class SubscriptionPaywallLambda(
    @JvmField val onSubscribe: () -> Unit,
    @JvmField val variant: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The composer and flags arrive untyped through the Function2 signature, so both are cast
     * here; a caller passing anything other than a D0.m_2 and a Number gets a ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as D0.m_2
        // Skip recomposition when nothing changed and the composer allows skipping
        if (((changedArg as Number).toInt() and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.C()) {
                composerImpl.P()
                return Unit
            }
        }
        // This local copy shadows the property and is the value handed to the nested
        // SubscriptionPaywallLambda instances built below.
        val onSubscribe = onSubscribe
        // Cases 20 and 21 chain their size and padding calls onto this starting value.
        val baseModifier = P0.n_2.a
        // Cases 0 through 28 each pick fixed content; any other value, including negatives and 29
        // or more, falls to the else branch.
        when (this.variant) {
            0 -> m1_2.g(this.onSubscribe, null, false, null, LambdaHolder.b, composer, 196608, 30)
            // The third argument is a keyed lambda made from this class with variant 0, so this
            // case embeds case 0's output; the integer key passed to L0.e_2.b must stay unique to
            // this call site.
            1 -> u_2.b(
                LambdaHolder.a,
                null,
                L0.e_2.b(-270282032, SubscriptionPaywallLambda(onSubscribe, 0), composer),
                null,
                0.0f,
                null,
                null,
                composer,
                390,
                250
            )
            2 -> m1_2.l(this.onSubscribe, null, false, null, null, null, ProgressLambdas.b, composer, 805306368, 510)
            3 -> m1_2.g(this.onSubscribe, null, false, null, QrLambdas.b, composer, 196608, 30)
            // Same shape as case 1 but built on QrLambdas, nesting case 3.
            4 -> u_2.b(
                QrLambdas.a,
                null,
                L0.e_2.b(-1833656278, SubscriptionPaywallLambda(onSubscribe, 3), composer),
                null,
                0.0f,
                null,
                null,
                composer,
                390,
                250
            )
            5 -> m1_2.l(this.onSubscribe, null, false, null, null, null, SongComposableHolder.b, composer, 805306368, 510)
            6 -> m1_2.g(this.onSubscribe, null, false, null, ScanIcons.a, composer, 196608, 30)
            7 -> m1_2.l(this.onSubscribe, null, false, null, null, null, ScanIcons.n, composer, 805306368, 510)
            8 -> m1_2.g(this.onSubscribe, null, false, null, ThemeTokens.g, composer, 196608, 30)
            9 -> m1_2.g(this.onSubscribe, null, false, null, ChatSettingKeys.b, composer, 196608, 30)
            10 -> m1_2.g(this.onSubscribe, null, false, null, TopBarLambdas.b, composer, 196608, 30)
            // Unlike cases 1, 4 and 19, this case computes its own bar colors, which makes the
            // seventh argument of u_2.b non-null and changes the mask from 250 to 186.
            11 -> {
                val title = TopBarLambdas.a
                val navigationIcon = L0.e_2.b(-403780484, SubscriptionPaywallLambda(onSubscribe, 10), composer)
                val barHeight = o4_2.a
                val colorSchemeLocal: d1_2 = j0_2.a
                // The colour value is field c of the object read from the composer with j0_2.a;
                // the three 0L arguments leave the remaining colours at the callee's own values.
                val barColors = o4_2.b(((composer as q_2).l(colorSchemeLocal) as h0_2).c, 0L, 0L, 0L, composer, 30)
                u_2.b(title, null, navigationIcon, null, 0.0f, null, barColors, composer, 390, 186)
            }
            12 -> m1_2.g(this.onSubscribe, null, false, null, ToolbarIconLambdas.b, composer, 196608, 30)
            13 -> m1_2.g(this.onSubscribe, null, false, null, HeaderIconLambdas.b, composer, 196608, 30)
            14 -> m1_2.g(this.onSubscribe, null, false, null, ActionIconLambdas.a, composer, 196608, 30)
            15 -> m1_2.g(this.onSubscribe, null, false, null, NavIconLambdas.b, composer, 196608, 30)
            16 -> m1_2.g(this.onSubscribe, null, false, null, MenuIconLambdas.a, composer, 196608, 30)
            17 -> m1_2.g(this.onSubscribe, null, false, null, SettingKeys.b, composer, 196608, 30)
            18 -> m1_2.g(this.onSubscribe, null, false, null, ExtraSettingKeys.b, composer, 196608, 30)
            19 -> u_2.b(
                ExtraSettingKeys.a,
                null,
                L0.e_2.b(-1903715332, SubscriptionPaywallLambda(onSubscribe, 18), composer),
                null,
                0.0f,
                null,
                null,
                composer,
                390,
                250
            )
            // Builds a row holding an icon, a weighted column of two texts, and a button, all on
            // one onSubscribe.
            20 -> {
                val modifier = androidx.compose.foundation.layout.c_2.k(baseModifier, 12f)
                val alignment = P0.b_2.g0
                val rowPolicy: s0_2 = r0_2.b(k0.j_2.h(8f), alignment, composer, 54)
                val composerImpl = composer as q_2
                // Row node
                val keyHash = composerImpl.P
                val localMap: q0_2 = composerImpl.n()
                val materialized = P0.a_2.c(composer, modifier)
                val nodeFactory = o1.j_2.b
                composerImpl.Z()
                // composerImpl.O selects between composerImpl.m(nodeFactory) and
                // composerImpl.i0(), and both paths must be followed by the same four D0.d_2.X and
                // Z_2.o steps.
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                val setLocalMap = o1.j_2.e
                D0.d_2.X(composer, setLocalMap, localMap)
                val setKeyHash = o1.j_2.g
                // Z_2.o runs when composerImpl.O is set or when L() differs from the saved hash,
                // and is skipped otherwise.
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    Z_2.o(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, materialized)
                val icon = J0_2.I()
                val flamingTones = ChatTheme.h
                // flamingTones is reused below for the button colours, so icon and button share
                // one tint.
                e1_2.b(icon, null, androidx.compose.foundation.layout.d_2.n(baseModifier, 20f), flamingTones, composer, 3504, 0)
                if (!(1.0f > 0.0)) {
                    val message = o0_2.i("invalid weight ", "; must be greater than zero", 1.0f)
                    throw IllegalArgumentException(message.toString())
                }
                // The clamp leaves the weight at 1.0f, and with fill set to true the column takes
                // the row width left after the icon and the button.
                val modifier2 = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                // The column repeats the row's node steps and reuses nodeFactory and the same
                // setter keys, but it has its own key hash and local map.
                val columnPolicy: x_2 = v_2.a(k0.j_2.c, P0.b_2.i0, composer, 0)
                // Column node
                val columnKeyHash = composerImpl.P
                val columnLocalMap: q0_2 = composerImpl.n()
                val columnModifier = P0.a_2.c(composer, modifier2)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
                D0.d_2.X(composer, setLocalMap, columnLocalMap)
                if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                    Z_2.o(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, columnModifier)
                i4_2.b(
                    "Subscribe to unlock", null, ChatTheme.D(), C_2.O(13), null, C1.k.X, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 199686, 0, 131026
                )
                i4_2.b(
                    "Telemedicine, heart rate scanner & AI chat", null, ChatTheme.B(), C_2.O(11), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058
                )
                // This first q(true) comes after the two texts, so only they sit in the column and
                // m1_2.b below lands in the row.
                composerImpl.q(true)
                val shape = q0.e_2.a(10f)
                val colors = D_2.a(flamingTones, 0L, 0L, 0L, composer, 14)
                val padding = n0_2(16f, 6f, 16f, 6f)
                // Padding is 16 horizontally and 6 vertically, and the shape uses a 10f corner
                // value.
                m1_2.b(this.onSubscribe, null, false, shape, colors, null, null, padding, FeatureFlags.b, composer, 817889280, 358)
                // The second q(true) pairs with the row's opening; this branch calls Z() twice and
                // q(true) twice.
                composerImpl.q(true)
            }
            // A full-width row, padded 12 horizontally and 14 vertically, holds a clickable
            // element, an 8-wide gap element and a title text.
            21 -> {
                val modifier4 = androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.foundation.layout.d_2.f(baseModifier, 1.0f), 12f, 14f
                )
                val alignment2 = P0.b_2.g0
                val rowPolicy: s0_2 = r0_2.b(k0.j_2.a, alignment2, composer, 48)
                val composerImpl = composer as q_2
                // Row node
                val keyHash = composerImpl.P
                val localMap: q0_2 = composerImpl.n()
                val materialized = P0.a_2.c(composer, modifier4)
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
                    Z_2.o(keyHash, composerImpl, keyHash, setKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, materialized)
                m1_2.g(this.onSubscribe, null, false, null, FlowCollectorAction.a, composer, 196608, 30)
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.r(baseModifier, 8f))
                val flamingTones2 = ChatTheme.l
                val typographyTokens = C_2.O(20)
                i4_2.b(
                    "KYC Verification", null, ChatTheme.D(), typographyTokens, null, C1.k.Y, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 196614, 0, 131026
                )
                // One q(true) matches the single Z() call in this branch.
                composerImpl.q(true)
            }
            22 -> m1_2.l(this.onSubscribe, null, false, null, null, null, MessageTokens.j, composer, 805306368, 510)
            23 -> m1_2.l(this.onSubscribe, null, false, null, null, null, MessageTokens.g, composer, 805306368, 510)
            24 -> m1_2.g(this.onSubscribe, null, false, null, ChatTokens2.b, composer, 196608, 30)
            25 -> m1_2.l(this.onSubscribe, null, false, null, null, null, ReelFieldLabels.u, composer, 805306368, 510)
            26 -> m1_2.l(this.onSubscribe, null, false, null, null, null, ReelFieldLabels.y, composer, 805306368, 510)
            27 -> m1_2.l(this.onSubscribe, null, false, null, null, null, ReelFieldLabels.p, composer, 805306368, 510)
            28 -> m1_2.g(this.onSubscribe, null, false, null, ScreenIconLambdas.q, composer, 196608, 30)
            else -> m1_2.g(this.onSubscribe, null, false, null, ScreenIconLambdas.B, composer, 196608, 30)
        }
        // Every branch, including the early skip, returns Unit, which satisfies the Function2
        // return type.
        return Unit
    }
}
