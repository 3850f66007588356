/*
 * Renders one of five small payment and subscription elements, chosen by stage, with the darkTheme
 * flag picking colours, an image resource and message text. Stages 0 to 2 each draw one short
 * status text at size 11 with the same 12f and 5f modifier arguments, differing only in wording
 * and in the colour used when the flag is false. Stage 3 draws a single element whose resource
 * depends on the flag. Any other stage builds a column with two lines of subscription text. Each
 * branch casts its arguments the same way and returns Unit early under the same skip test.
 */
package app.chat.ui2

import app.chat.layout.LayoutHelpers
import app.chat.common.ComposerHelpers
import app.chat.ui3.ChatScreens
import app.chat.ChatTheme
import app.chat.StringResources

/**
 * stage never changes after construction, so one instance always draws the same branch. darkTheme
 * decides colours in stages 0 to 2, the resource in stage 3 and which message pair the last branch
 * shows.
 */
class PaymentStatusContent(
    val darkTheme: Boolean,
    val stage: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = P0.n_2.a
        when (stage) {
            0 -> {
                val composer = p1 as D0.m_2
                // Skip when the group can be skipped during recomposition
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                val fontSize = c5.C_2.O(11)
                // When darkTheme is true the text uses W0.x_2.e, the same value stage 3 passes.
                // When it is false, stage 0 uses accentColor while stages 1 and 2 use
                // primaryColor.
                val color = if (darkTheme) W0.x_2.e else ChatTheme.accentColor
                val fontWeight = C1.k.f
                z0.i4_2.b("✅ Payment actioned", androidx.compose.foundation.layout.c_2.l(modifier, 12f, 5f), color, fontSize,
                    null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199734, 0, 131024)
                return Unit
            }
            1 -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                val fontSize = c5.C_2.O(11)
                val color = if (darkTheme) W0.x_2.e else ChatTheme.primaryColor
                val fontWeight = C1.k.f
                z0.i4_2.b("✅ Payment confirmed", androidx.compose.foundation.layout.c_2.l(modifier, 12f, 5f), color, fontSize,
                    null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199734, 0, 131024)
                return Unit
            }
            2 -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                val fontSize = c5.C_2.O(11)
                val color = if (darkTheme) W0.x_2.e else ChatTheme.primaryColor
                val fontWeight = C1.k.f
                // This branch differs from stage 1 only in its wording, so colour or size changes
                // made to one of them need repeating in the other.
                z0.i4_2.b("Processing…", androidx.compose.foundation.layout.c_2.l(modifier, 12f, 5f), color, fontSize, null,
                    fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199734, 0, 131024)
                return Unit
            }
            3 -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // The flag chooses between I0_2.q() and J0_2.I() as the first argument. The
                // description from StringResources and the W0.x_2.e argument stay the same for
                // both.
                z0.e1_2.b(if (darkTheme) app.chat.local.I0_2.q() else app.chat.local.J0_2.I(), StringResources.get("health_scan_heart_rate_cd"), null,
                    W0.x_2.e, composer, 3072, 4)
                return Unit
            }
            else -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // Column node: measure policy, composition locals and modifier
                val measurePolicy = k0.v_2.a(k0.j_2.c, P0.b_2.i0, composer, 0)
                val composerImpl = composer as D0.q_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materializedModifier = P0.a_2.c(composer, modifier)
                val nodeFactory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, o1.j_2.f, measurePolicy)
                D0.d_2.X(composer, o1.j_2.e, localMap)
                val setCompositeKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    ComposerHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, materializedModifier)
                // Despite its name, the flag here selects between two message pairs: true shows
                // the free-trial wording and false shows the renewal and wallet wording. Each pair
                // runs under its own V key and ends with q(false).
                if (darkTheme) {
                    composerImpl.V(-1402011319)
                    val palette = ChatTheme.paletteColors
                    z0.i4_2.b("Doctor consultations need a CareLink subscription — ₦3,000/month after a 14-day free trial.",
                        null, 0L, c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131062)
                    // The hint's size comes from LayoutHelpers.spacedFontSize with 6 and 12, while
                    // the main line uses a fixed 13. Both branches draw their hint in
                    // ChatScreens.colorDanger.
                    val hintFontSize = LayoutHelpers.spacedFontSize(modifier, 6, composer, 12)
                    z0.i4_2.b("Your free trial hasn't been used yet — start it and book instantly.", null,
                        ChatScreens.colorDanger, hintFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 390, 0, 131058)
                    composerImpl.q(false)
                } else {
                    composerImpl.V(-1401641210)
                    val palette = ChatTheme.paletteColors
                    z0.i4_2.b("Renew your CareLink subscription (₦3,000/month) to keep booking consultations.",
                        null, 0L, c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131062)
                    val hintFontSize = LayoutHelpers.spacedFontSize(modifier, 6, composer, 12)
                    z0.i4_2.b("Charged from your Brightpay wallet — access is instant.", null, ChatScreens.colorDanger,
                        hintFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0,
                        131058)
                    composerImpl.q(false)
                }
                composerImpl.q(true)
                return Unit
            }
        }
    }
}
