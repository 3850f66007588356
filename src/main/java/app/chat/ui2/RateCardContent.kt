/*
 * Supplies content for a column scope and draws one of two labelled rate lines, chosen by mode.
 * Both modes follow the same emit sequence: possibly skip, build the modifier and measure policy,
 * open a reusable node, apply the policy, locals, key hash and modifier, pass two strings, then
 * close the node. valueState must hold a String in both modes. Mode 0 shows the rate per one unit,
 * and any other mode passes the same string and rate to another formatter.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.chat.ui.EncoderHelpers
import app.chat.flow.StringFormatter
import app.chat.ChatTheme

class RateCardContent(private val rate: Double, private val valueState: MutableState<Any?>, private val mode: Int) : Function3<ColumnScope, Composer, Int, Unit>
{
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (this.mode) {
            0 -> {
                // With 17 = 0b10001, the test holds only when bit 4 is set and bit 0 is clear. For
                // example, changed 16 passes, while 17 or 0 fails. When it passes and the composer
                // permits skipping, the whole group is skipped and nothing is emitted again.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), 12)
                    val measurePolicy = k0.r0_2.b(k0.j_2.g, P0.b_2.g0, composer, 54)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier2 = P0.a_2.c(composer, modifier)
                    val nodeSlot = ComposeUiNode.Constructor
                    // Emits the layout node that hosts the two texts
                    composer.startReusableNode()
                    // On first composition a fresh node is created from the constructor slot; on
                    // recomposition the existing node is reused, so the setters below update it in
                    // place.
                    if (composer.inserting) {
                        composer.createNode(nodeSlot)
                    } else {
                        composer.useNode()
                    }
                    D0.d_2.X(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                    D0.d_2.X(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting, or when the remembered value
                    // differs from the current hash, which avoids an update when nothing changed.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        EncoderHelpers.applyCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, ComposeUiNode.SetModifier, modifier2)
                    z0.i4_2.b("Live Buy Rate:", null, 0L, c5.C_2.O(13), null, C1.k.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131030)
                    // String.format with "%,.2f" uses the default locale, groups thousands and
                    // keeps two decimals, so a rate of 1534.5 becomes "1,534.50" in an English
                    // locale. The cast fails if valueState holds anything other than a String.
                    val sb = StringFormatter.concat("1 ", this.valueState.value as String, " = ₦", String.format("%,.2f", this.rate))
                    val fontSize = c5.C_2.O(14)
                    z0.i4_2.b(sb, null, ChatTheme.textPrimary, fontSize, null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131026)
                    // Must pair with startReusableNode above; skipping it would leave the node
                    // open in the composition.
                    composer.endNode()
                }
            }
            else -> {
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This mode passes 14 where mode 0 passes 12 to the same modifier helpers.
                    val modifier2 = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), 14)
                    val measurePolicy = k0.v_2.a(k0.j_2.h(4), P0.b_2.i0, composer, 6)
                    val compoundKeyHash2 = composer.compoundKeyHash
                    val localMap2 = composer.currentCompositionLocalMap
                    val modifier3 = P0.a_2.c(composer, modifier2)
                    val nodeSlot2 = ComposeUiNode.Constructor
                    // Emits the layout node that hosts the two texts
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeSlot2)
                    } else {
                        composer.useNode()
                    }
                    D0.d_2.X(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                    D0.d_2.X(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap2)
                    val setKeyHash2 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash2) {
                        EncoderHelpers.applyCompositeKeyHash(compoundKeyHash2, composer, compoundKeyHash2, setKeyHash2)
                    }
                    D0.d_2.X(composer, ComposeUiNode.SetModifier, modifier3)
                    val fontSize2 = c5.C_2.O(12)
                    // The label and value get different values passed to c5.C_2.O, 12 and 22 here
                    // against 13 and 14 in mode 0.
                    z0.i4_2.b("You will receive:", null, ChatTheme.callBubCaption(), fontSize2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131058)
                    // Only here is the rate formatting delegated; mode 0 formats the rate inline.
                    val formatNgn = android.support.v4.media.session.b_2.D(this.valueState.value as String, this.rate)
                    val fontSize3 = c5.C_2.O(22)
                    z0.i4_2.b(formatNgn, null, ChatTheme.textPrimary, fontSize3, null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131026)
                    composer.endNode()
                }
            }
        }
    }
}
