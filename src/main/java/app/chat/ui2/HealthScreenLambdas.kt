/*
 * Supplies fixed pieces of Compose UI, such as labels, unit captions, icons and two colour-coded
 * reference tables, as reusable content slots, one per integer kind. Each slot is a
 * HealthScreenLambdas object that callers pass where a (Composer, Int) function is expected. Its
 * invoke forwards to a composable wrapper around Content, which uses a when on kind to pick what
 * to draw. The companion creates one shared instance for each kind from 0 through 29, so callers
 * reuse those instead of constructing new ones. Strings come either from StringResources keys or
 * from literals, and themed colours are read from ChatTheme at composition time.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.ui.UiComponents
import app.chat.StringResources
import app.helpers.AppHelpersKt
import app.chat.local.AppUiUtils
import app.chat.local.CallScreenUi
import app.chat.local.UiHelpers
import app.health.HealthUiUtils

// Content slots shared by the group, offer, health and help screens; each instance
// renders the content chosen by its kind.
class HealthScreenLambdas(@JvmField val kind: Int) : Function2<Composer, Int, Unit> {

    // A composable lambda is compiled to a (Composer, Int) function, so the slot's
    // composer and change flags are handed straight to it.
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * Hands the caller's composer and change flags to the stored content function unchanged;
     * nothing here reads changed, so any use of the flags happens inside the wrapped composable.
     */
    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    /**
     * Kind is a val set once in the constructor, so a given instance takes the same branch on
     * every recomposition and the tree under a slot never switches shape. Any kind not matched by
     * 0..28 falls to the else branch and draws the call icon; that covers 29, negatives and values
     * above 29.
     */
    @Composable
    private fun Content() {
        when (kind) {
            // Kinds 0 and 1 are the title and body of the group-leave confirmation, both looked up
            // by key on each composition.
            0 -> Text(
                text = StringResources.getString("grp_leave_confirm_title")
            )

            1 -> Text(
                text = StringResources.getString("grp_leave_confirm_body")
            )

            // Kinds 2 through 9 use literal English text instead of resource keys, so these labels
            // do not go through StringResources.
            2 -> Text(
                text = "Item / offer title"
            )

            3 -> Text(
                text = "Describe it"
            )

            4 -> Text(
                text = "Base price per person (₦)"
            )

            5 -> Text(
                text = "Minimum people to go ahead"
            )

            // Kinds 6 and 8 show identical text, as do 7 and 9, so peopleLabelLambda and
            // peopleLabel2Lambda are distinct objects that draw the same thing.
            6 -> Text(
                text = "People"
            )

            7 -> Text(
                text = "₦ each"
            )

            8 -> Text(
                text = "People"
            )

            9 -> Text(
                text = "₦ each"
            )

            10 -> Text(
                text = StringResources.getString("grp_description_label")
            )

            // Kind 11 draws the back-arrow icon from CallScreenUi in white with a null content
            // description, so the icon is treated as decorative and gets no spoken label; kind 12
            // does carry one.
            11 -> Icon(
                imageVector = CallScreenUi.getArrowBackIcon(),
                contentDescription = null,
                tint = Color.White
            )

            12 -> Icon(
                imageVector = UiHelpers.getWalletIcon(),
                contentDescription = "Group treasury",
                tint = Color.White
            )

            // Kind 13 places a warning emoji beside the disclaimer; Alignment.Top keeps the emoji
            // level with the first line when the 11sp disclaimer wraps onto several lines.
            13 -> Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "⚠️",
                    fontSize = 16.sp
                )
                // The colour is read from ChatTheme each time this branch composes, so the
                // disclaimer follows the current theme.
                Text(
                    text = StringResources.getString("health_disclaimer"),
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 11.sp,
                    lineHeight = 17.sp
                )
            }

            14 -> Text(
                text = StringResources.getString("health_systolic")
            )

            15 -> Text(
                text = "mmHg",
                fontSize = 11.sp
            )

            16 -> Text(
                text = StringResources.getString("health_diastolic")
            )

            17 -> Text(
                text = "mmHg",
                fontSize = 11.sp
            )

            18 -> Text(
                text = StringResources.getString("health_pulse_rate")
            )

            19 -> Text(
                text = "bpm",
                fontSize = 11.sp
            )

            20 -> Text(
                text = StringResources.getString("health_sugar_level")
            )

            // Kind 21 stacks the white bold app name above a tagline drawn in white at 65%
            // opacity, which makes the second line dimmer than the first.
            21 -> Column {
                Text(
                    text = "iHealth",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = StringResources.getString("health_tagline"),
                    color = Color.White.copy(alpha = 0.65f),
                    fontSize = 11.sp
                )
            }

            // Kind 22 draws the share icon from AppUiUtils, in white, with no content description.
            22 -> Icon(
                imageVector = AppUiUtils.getShareIcon(),
                contentDescription = null,
                tint = Color.White
            )

            // Kind 23 builds a blood-pressure legend: a header, then one row per entry. Each row
            // holds a 12dp coloured dot, then a label in a fixed 72dp column so every range string
            // starts at the same horizontal position, then the range in the theme's primary
            // colour.
            23 -> Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = StringResources.getString("health_bp_reference_guide"),
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // Each Triple is (dot colour, localized label, range text); the range strings stay
                // literal and only the labels go through StringResources. Nothing is remembered,
                // so the list is rebuilt each time this branch composes.
                val refs = listOf(
                    Triple(Color(0xFF3498DB), StringResources.getString("ref_low"), "< 90/60 mmHg"),
                    Triple(Color(0xFF2ECC71), StringResources.getString("ref_normal"), "< 120/80 mmHg"),
                    Triple(Color(0xFFF39C12), StringResources.getString("ref_elevated"), "120–129 / <80"),
                    Triple(Color(0xFFE67E22), StringResources.getString("ref_high_st1"), "130–139 / 80–89"),
                    Triple(Color(0xFFE74C3C), StringResources.getString("ref_high_st2"), "≥ 140/90 mmHg")
                )
                // The destructuring in the loop header takes color, label and range in Triple
                // order, so swapping fields inside a Triple would put text where a colour is
                // expected or mix up label and range.
                for ((color, label, range) in refs) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier.size(12.dp).clip(CircleShape).background(color))
                        Text(
                            text = label,
                            modifier = Modifier.width(72.dp),
                            color = ChatTheme.secondaryTextColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Text(
                            text = range,
                            color = ChatTheme.primaryColor(),
                            fontSize = 14.sp
                        )
                    }
                }
            }

            // Kind 24 is the blood-sugar legend with the same layout as kind 23, except that its
            // label column is 100dp wide instead of 72dp.
            24 -> Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = StringResources.getString("health_sugar_reference"),
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // Two rows share one dot colour and are told apart only by their labels and
                // ranges. Combined ranges such as "100–125 / 140–199" are single strings, so every
                // row still has exactly three parts.
                val refs = listOf(
                    Triple(Color(0xFF3498DB), StringResources.getString("ref_low"), "< 70 mg/dL"),
                    Triple(Color(0xFF2ECC71), StringResources.getString("ref_normal_fast"), "70–99 mg/dL"),
                    Triple(Color(0xFF2ECC71), StringResources.getString("ref_normal_post"), "< 140 mg/dL"),
                    Triple(Color(0xFFF39C12), StringResources.getString("ref_prediabetic"), "100–125 / 140–199"),
                    Triple(Color(0xFFE74C3C), StringResources.getString("ref_diabetic"), "≥ 126 / ≥ 200")
                )
                for ((color, label, range) in refs) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier.size(12.dp).clip(CircleShape).background(color))
                        Text(
                            text = label,
                            modifier = Modifier.width(100.dp),
                            color = ChatTheme.secondaryTextColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Text(
                            text = range,
                            color = ChatTheme.primaryColor(),
                            fontSize = 14.sp
                        )
                    }
                }
            }

            // Kind 25 is the literal "Help & FAQ" heading in white at medium weight.
            25 -> Text(
                text = "Help & FAQ",
                color = Color.White,
                fontWeight = FontWeight.Medium
            )

            // Kinds 26 to 28 delegate to the private composables below; each takes no parameters
            // and renders one fixed element.
            26 -> renderMessageHint()

            27 -> renderActionButton()

            28 -> renderBottomButton()

            else -> Icon(
                imageVector = HealthUiUtils.getCallIcon(),
                contentDescription = "Call Support",
                tint = Color.White
            )
        }
    }

    /**
     * Renders placeholder-style literal text at 14sp; no colour is given, so it uses the content
     * colour of the surrounding context.
     */
    @Composable
    private fun renderMessageHint() {
        Text(
            text = "Type your message...",
            fontSize = 14.sp
        )
    }

    /**
     * Draws the volume-up icon tinted with the theme's primary colour, unlike the other icons
     * here, which are all white.
     */
    @Composable
    private fun renderActionButton() {
        Icon(
            imageVector = AppHelpersKt.getVolumeUpIcon(),
            contentDescription = null,
            tint = ChatTheme.primaryColor()
        )
    }

    /**
     * Draws the back-arrow icon from UiComponents, a different source from the one kind 11 uses in
     * CallScreenUi.
     */
    @Composable
    private fun renderBottomButton() {
        Icon(
            imageVector = UiComponents.getArrowBackIcon(),
            contentDescription = null,
            tint = Color.White
        )
    }

    companion object {
        @JvmField val grpLeaveTitleLambda = HealthScreenLambdas(0)
        @JvmField val grpLeaveBodyLambda = HealthScreenLambdas(1)
        @JvmField val itemTitleLambda = HealthScreenLambdas(2)
        @JvmField val describeItemLambda = HealthScreenLambdas(3)
        @JvmField val basePriceLabelLambda = HealthScreenLambdas(4)
        @JvmField val minPeopleLabelLambda = HealthScreenLambdas(5)
        @JvmField val peopleLabelLambda = HealthScreenLambdas(6)
        @JvmField val perPersonLabelLambda = HealthScreenLambdas(7)
        @JvmField val peopleLabel2Lambda = HealthScreenLambdas(8)
        @JvmField val perPersonLabel2Lambda = HealthScreenLambdas(9)
        @JvmField val descriptionLabelLambda = HealthScreenLambdas(10)
        /**
         * contactSupportLambda is kind 11 and draws the back-arrow icon, while callSupportLambda
         * at kind 29 reaches the else branch and draws the call icon.
         */
        @JvmField val contactSupportLambda = HealthScreenLambdas(11)
        @JvmField val treasuryTitleLambda = HealthScreenLambdas(12)
        @JvmField val healthDisclaimerLambda = HealthScreenLambdas(13)
        @JvmField val systolicLabelLambda = HealthScreenLambdas(14)
        @JvmField val systolicUnitLambda = HealthScreenLambdas(15)
        @JvmField val diastolicLabelLambda = HealthScreenLambdas(16)
        @JvmField val diastolicUnitLambda = HealthScreenLambdas(17)
        @JvmField val pulseRateLabelLambda = HealthScreenLambdas(18)
        @JvmField val bpmUnitLambda = HealthScreenLambdas(19)
        @JvmField val sugarLevelLabelLambda = HealthScreenLambdas(20)
        @JvmField val healthTaglineLambda = HealthScreenLambdas(21)
        /**
         * supportLinkLambda is kind 22, which draws the share icon.
         */
        @JvmField val supportLinkLambda = HealthScreenLambdas(22)
        @JvmField val bloodPressureReferenceLambda = HealthScreenLambdas(23)
        @JvmField val sugarReferenceLambda = HealthScreenLambdas(24)
        /**
         * Kinds 26 to 28 below route through the private render functions; kind 29 is the only
         * listed kind that reaches else.
         */
        @JvmField val helpFaqLambda = HealthScreenLambdas(25)
        @JvmField val messageInputLambda = HealthScreenLambdas(26)
        @JvmField val actionButtonLambda = HealthScreenLambdas(27)
        @JvmField val bottomButtonLambda = HealthScreenLambdas(28)
        @JvmField val callSupportLambda = HealthScreenLambdas(29)
    }
}
