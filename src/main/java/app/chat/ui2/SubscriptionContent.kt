/*
 * Draws the parts of a subscription screen as composable content lambdas, each picked by an
 * integer kind fixed at construction. The parts are button labels, status rows, a plan overview
 * card, a feature list card, a scroll hint and a done label. The companion holds one shared
 * instance per kind. Branches that need layout emit Compose UI nodes by hand. Each node is opened
 * with startReusableNode, given its measure policy, composition locals, key hash and modifier,
 * then filled with children and closed with a matching endNode in nesting order.
 */
package app.chat.ui2

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.ChatTheme
import app.core.ValueHelpers
import app.chat.local.UiHelpers
import app.ui.UiComponents
import kotlin.jvm.functions.Function3

/**
 * The scope arrives as Any and is never read, so an instance does not depend on the receiver type
 * it is invoked with. kind is its only state and never changes after construction.
 */
class SubscriptionContent(val kind: Int) : Function3<Any, Composer, Int, Unit> {
    /**
     * changed carries the caller's change flags, which each branch except kind 7 checks before
     * emitting anything. modifier is always the empty Modifier, and every modifier chain below
     * starts from it.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        val modifier: Modifier = Modifier
        when (kind) {
            0 -> {
                // Worked case: changed = 0x10 gives 0x10 and 0x11 = 16, so when the composer is
                // skipping, the group is left as it was. changed = 0x11 gives 17, and the body is
                // emitted again. Returning right after skipToGroupEnd matters, because emitting
                // more content would add to a group that was just skipped.
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // A row with 8 spacing and vertically centred children holds an icon and a label
                // that share one colour literal.
                val rowPolicy = RowLayout.rowMeasurePolicy(ArrangementKt.spacedBy(8f), Alignment.CenterVertically, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                // The modifier is materialized against this composer before the node is opened,
                // and the resolved result is what the node stores through SetModifier.
                val rowModifier = composer.materializeModifier(modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                // On first composition, a new layout node is created from the factory. On later
                // compositions, the node already at this position is reused, and the setters below
                // update it in place.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, rowPolicy)
                NodeUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only when the node is new or the remembered
                // value differs from the current hash. For example, a row recomposed at the same
                // position with an unchanged hash writes nothing.
                if (composer.inserting || !(composer.rememberedValue() == keyHash)) EncoderHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                NodeUpdater.set(composer, ComposeUiNode.SetModifier, rowModifier)
                Icon.draw(StatusIcons.trialActiveIcon(), null, null, ColorKt.Color(0xFF996B00), composer, 3120, 4)
                TextComposable.text("Free Trial Currently Active", null, ColorKt.Color(0xFF996B00), TextUnits.sp(15), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131026)
                // Closes the row opened above. Every startReusableNode in this file needs exactly
                // one matching endNode, or later siblings would end up inside this node.
                composer.endNode()
            }
            1 -> {
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Emits only the text, with no node of its own, so the label is laid out by
                // whatever content slot invokes it.
                TextComposable.text("Cancel it", null, ChatTheme.dangerColor, TextUnits.sp(14), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131026)
            }
            2 -> {
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Same shape as kind 1. Only the text, the colour and the medium weight differ.
                TextComposable.text("Keep subscription", null, ChatTheme.primaryColor, TextUnits.sp(14), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131026)
            }
            3 -> {
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val cardModifier = androidx.compose.foundation.layout.c_2.k(modifier, 20f)
                // The card is a column of start-aligned items spaced 14 apart: a title, a price
                // row, a divider and three feature rows.
                val columnPolicy = RowColumnLayout.columnMeasurePolicy(ArrangementKt.spacedBy(14f), Alignment.Start, composer, 6)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materializeModifier(cardModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The node setters and the factory are kept in locals because the nested price row
                // below reuses them.
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                NodeUpdater.set(composer, setLocals, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || !(composer.rememberedValue() == keyHash)) EncoderHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                val setModifier = ComposeUiNode.SetModifier
                NodeUpdater.set(composer, setModifier, columnModifier)
                TextComposable.text("Plan Overview", null, ChatTheme.titleColor(), TextUnits.sp(16), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131026)
                val priceSpacing = 4f
                // priceSpacing (4) is both the gap between price and period and one of the values
                // passed into the period text's modifier, so changing it affects both. Bottom
                // alignment lines up the 32sp price and the 14sp period text along their lower
                // edges.
                val rowPolicy = RowLayout.rowMeasurePolicy(ArrangementKt.spacedBy(priceSpacing), Alignment.Bottom, composer, 54)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocalMap = composer.currentCompositionLocalMap
                val rowModifier = composer.materializeModifier(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                NodeUpdater.set(composer, setLocals, rowLocalMap)
                if (composer.inserting || !(composer.rememberedValue() == rowKeyHash)) EncoderHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                NodeUpdater.set(composer, setModifier, rowModifier)
                TextComposable.text("₦3,000", null, ChatTheme.highlightColor, TextUnits.sp(32), null, FontWeight.ExtraBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131026)
                TextComposable.text(" / month", androidx.compose.foundation.layout.c_2.o(modifier, 0.0f, 0.0f, 0.0f, priceSpacing, 7), ChatTheme.secondaryTextColor(), TextUnits.sp(14), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196662, 0, 131024)
                // Closes only the price row. The column stays open for the divider and the feature
                // rows, and is closed at the end of the branch.
                composer.endNode()
                Button2.divider(null, 0.0f, ChatTheme.dividerColor(), composer, 0, 3)
                // Each feature row takes an icon, a title and a description. The monthly amount in
                // the second description is its own literal, not read from the price text above,
                // so the two must be edited together.
                UiComponents.featureRow(TextUnits.trialIcon(), "14-Day Free Trial", "Enjoy full unlimited access for 14 days without paying anything.", composer, 432)
                UiComponents.featureRow(UiHelpers.walletIcon(), "Acme Wallet Auto-Renewal", "Billed automatically at ₦3,000/month directly from your Acme wallet.", composer, 432)
                UiComponents.featureRow(CallScreenKt.cancelIcon(), "Cancel Anytime", "No hidden fees or lock-in contracts. Simply let your wallet balance drop or stop renewal.", composer, 432)
                // Closes the card column opened at the start of this branch.
                composer.endNode()
            }
            4 -> {
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // 20 is both the card padding and the check circle size, 12 both the item spacing and the check icon size
                val cardPadding = 20f
                val cardModifier = androidx.compose.foundation.layout.c_2.k(modifier, cardPadding)
                val itemSpacing = 12f
                val columnPolicy = RowColumnLayout.columnMeasurePolicy(ArrangementKt.spacedBy(itemSpacing), Alignment.Start, composer, 6)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materializeModifier(cardModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, columnPolicy)
                NodeUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || !(composer.rememberedValue() == keyHash)) EncoderHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                NodeUpdater.set(composer, ComposeUiNode.SetModifier, columnModifier)
                TextComposable.text("What's Included", null, ChatTheme.titleColor(), TextUnits.sp(16), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131026)
                // A replace group wraps the loop, so the rows it emits form their own group inside
                // the column. Its key is a fixed literal for this position.
                composer.startReplaceGroup(1005983345)
                // Five fixed feature strings, each drawn as a row holding a check badge and the
                // text. The list is rebuilt every time this branch composes.
                for (feature in listOf(
                    "24/7 Access to Verified Doctors & Medical Specialists",
                    "Instant Digital Prescriptions & Direct Pharmacy Fulfillment",
                    "Private Secure Chat & High-Quality Video Consultations",
                    "Continuous Vitals Monitoring (Blood Pressure, Glucose, Heart Rate)",
                    "Priority Appointment Queuing & Urgent Care Support"
                )) {
                    // Each feature row spaces its badge and text 10 apart and centres them
                    // vertically.
                    val rowPolicy = RowLayout.rowMeasurePolicy(ArrangementKt.spacedBy(10f), Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(modifier)
                    // rowFactory creates both the row node and the badge box nested inside it.
                    val rowFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    NodeUpdater.set(composer, setLocals, rowLocalMap)
                    val setRowKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || !(composer.rememberedValue() == rowKeyHash)) EncoderHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    NodeUpdater.set(composer, setModifier, rowModifier)
                    // The badge chain is clipped to CircleShape and carries the primary colour. It
                    // is sized with cardPadding, so the badge follows any change to the card
                    // padding.
                    val circleModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.n(modifier, cardPadding).clip(CircleShape), ChatTheme.primaryColor, ColorKt.RectangleShape)
                    // The box centres its only child, the check icon, inside the badge.
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.Center, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxModifier = composer.materializeModifier(circleModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
                    NodeUpdater.set(composer, setLocals, boxLocalMap)
                    if (composer.inserting || !(composer.rememberedValue() == boxKeyHash)) EncoderHelpers.applyKeyHash(boxKeyHash, composer, boxKeyHash, setRowKeyHash)
                    NodeUpdater.set(composer, setModifier, boxModifier)
                    Icon.draw(android.support.v4.media.session.b_2.Q(), null, androidx.compose.foundation.layout.d_2.n(modifier, itemSpacing), ColorValue.white, composer, 3504, 0)
                    // Closes the badge box before the feature text, so the text becomes the row's
                    // second child rather than sitting inside the badge.
                    composer.endNode()
                    TextComposable.text(feature, null, ChatTheme.bodyTextColor(), TextUnits.sp(13), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131026)
                    // Closes the feature row. Each pass of the loop opens and closes exactly two
                    // nodes: the row and its badge.
                    composer.endNode()
                }
                // Ends the replace group before the column is closed, keeping group and node
                // nesting in the same order.
                composer.endReplaceGroup()
                composer.endNode()
            }
            5 -> {
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Same row layout as kind 0, with a different icon and both the icon and the label
                // in the highlight colour.
                val rowPolicy = RowLayout.rowMeasurePolicy(ArrangementKt.spacedBy(8f), Alignment.CenterVertically, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val rowModifier = composer.materializeModifier(modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, rowPolicy)
                NodeUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || !(composer.rememberedValue() == keyHash)) EncoderHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                NodeUpdater.set(composer, ComposeUiNode.SetModifier, rowModifier)
                Icon.draw(android.support.v4.media.session.b_2.Q(), null, null, ChatTheme.highlightColor, composer, 3120, 4)
                TextComposable.text("Subscription Active", null, ChatTheme.highlightColor, TextUnits.sp(15), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131026)
                composer.endNode()
            }
            6 -> {
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The icon and the text are emitted with no node of their own, so both are placed
                // by the invoking slot's layout.
                Icon.draw(CallScreenKt.cancelIcon(), null, null, ChatTheme.dangerColor, composer, 3120, 4)
                // The font size comes from ValueHelpers.spacedFontSize with 8 and 14, not from a
                // fixed TextUnits.sp value like the other labels.
                TextComposable.text("Cancel subscription", null, ChatTheme.dangerColor, ValueHelpers.spacedFontSize(modifier, 8, composer, 14), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131026)
            }
            7 -> {
                // Kind 7 has no skip check, so it emits its content every time it is invoked. The
                // hint chain starts from the base modifier with 1.0, adds the hint colour in a
                // 10dp rounded shape, and then passes the pair 12 and 8.
                val hintModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), ChatTheme.hintBackgroundColor(), RoundedCornerShape(10.dp)), 12f, 8f)
                // The row centres its icon and text both horizontally and vertically.
                val rowPolicy = RowLayout.rowMeasurePolicy(ArrangementKt.center, Alignment.CenterVertically, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val rowModifier = composer.materializeModifier(hintModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, rowPolicy)
                NodeUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || !(composer.rememberedValue() == keyHash)) EncoderHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                NodeUpdater.set(composer, ComposeUiNode.SetModifier, rowModifier)
                // The hint icon is sized from the base modifier with 18 and tinted with the hint
                // icon colour.
                Icon.draw(android.support.v4.media.session.b_2.S(), null, androidx.compose.foundation.layout.d_2.n(modifier, 18f), ChatTheme.hintIconColor, composer, 3504, 0)
                TextComposable.text("Please scroll to the bottom to enable Acceptance", null, ChatTheme.bodyTextColor(), ValueHelpers.spacedFontSize(modifier, 6, composer, 12), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131026)
                // Closes the hint row, the only node this branch opens.
                composer.endNode()
            }
            8 -> {
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Decline passes 0L as its colour, where every other label passes a theme or fixed
                // colour, and its final argument differs from theirs as well.
                TextComposable.text("Decline", null, 0L, TextUnits.sp(15), null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131030)
            }
            else -> {
                // Kind 9, and any other number not matched above, renders the white Done label.
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                TextComposable.text("Done", null, ColorValue.white, TextUnits.sp(15), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131026)
            }
        }
    }

    /**
     * One shared instance per kind, 0 through 9. They hold nothing besides kind, so a single
     * instance can serve every caller that needs that kind.
     */
    companion object {
        val freeTrialActiveButton = SubscriptionContent(0)
        val cancelItButton = SubscriptionContent(1)
        val keepSubscriptionButton = SubscriptionContent(2)
        val planOverviewCard = SubscriptionContent(3)
        val includedFeaturesCard = SubscriptionContent(4)
        val activeButton = SubscriptionContent(5)
        val cancelSubscriptionButton = SubscriptionContent(6)
        val scrollHintCard = SubscriptionContent(7)
        val declineButton = SubscriptionContent(8)
        val doneButton = SubscriptionContent(9)
    }
}
