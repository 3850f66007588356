/*
 * Draws one of four views of a single Ajo circle, picked by an integer variant: a compact summary
 * card, a details panel, a payout roster, or the label for a start button. `invoke` reads
 * `variant` once and calls the matching composable. Each composable reads the same `circle`. The
 * exact status strings "active", "forming" and "left" decide which lines, ticks and colours
 * appear. The class keeps no state beyond its two constructor values, so recomposing it with the
 * same circle gives the same output.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.helpers.AjoStatusBadge
import com.drarito.chat.data.model.AjoCircle

/**
 * Both values are fixed at construction, so a different variant or an updated circle needs a new
 * instance.
 */
class AjoCircleCardContent(
    val circle: AjoCircle,
    val variant: Int
) {

    // Variants 0-2 are card bodies (column scope), the last one is button content (row scope).
    @Composable
    operator fun invoke() {
        // Every variant other than 0, 1 or 2 falls through to the action label, including negative
        // numbers.
        return when (variant) {
            0 -> AjoCircleCard()
            1 -> AjoCircleCardDetails()
            2 -> AjoCircleCardRoster()
            else -> AjoCircleCardActions()
        }
    }

    /**
     * The second line joins three values with middle dots: the formatted contribution, the
     * interval, and active over maximum members. For example, intervalDays 7 with 3 active members
     * of 5 ends in "· 7d · 3/5".
     */
    @Composable
    fun AjoCircleCard() {
        val circle = this.circle
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The name takes weight 1f and is cut to one line, so the status badge keeps its
                // own width next to long names.
                Text(
                    text = circle.name,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
                AjoStatusBadge(circle.status)
            }
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "${formatNaira(circle.contributionKobo)} \u00b7 ${circle.intervalDays}d \u00b7 " +
                    "${circle.activeMembers.size}/${circle.maxMembers}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
            // The recipient line appears only when the status is exactly "active" and a recipient
            // is set. The `!!` below relies on this null check.
            if (circle.status == "active" && circle.currentRecipient != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "${StringResources.get("ajo_pot_recipient")} ${circle.currentRecipient!!.name}",
                    color = ChatTheme.accentColor,
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * Three label/value rows show contribution, interval and round, where round reads current over
     * total, such as "2/6". The same recipient line as the summary card follows, drawn larger and
     * in medium weight.
     */
    @Composable
    fun AjoCircleCardDetails() {
        val circle = this.circle
        // spacedBy puts 6dp between every child, so the rows need no explicit spacers.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Row {
                Text(
                    text = StringResources.get("ajo_contribution"),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp
                )
                Text(
                    text = formatNaira(circle.contributionKobo),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Row {
                Text(
                    text = StringResources.get("ajo_interval"),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp
                )
                Text(
                    text = "${circle.intervalDays}d",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp
                )
            }
            Row {
                Text(
                    text = StringResources.get("ajo_round"),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp
                )
                Text(
                    text = "${circle.currentRound}/${circle.totalRounds}",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp
                )
            }
            if (circle.status == "active" && circle.currentRecipient != null) {
                Text(
                    text = "${StringResources.get("ajo_pot_recipient")} ${circle.currentRecipient!!.name}",
                    color = ChatTheme.accentColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    /**
     * Lists every entry of `members` in stored order under a payout-order heading. Members who
     * left stay in the list.
     */
    @Composable
    fun AjoCircleCardRoster() {
        val circle = this.circle
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = StringResources.get("ajo_payout_order"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
            for (member in circle.members) {
                // A paid tick needs an active member in an active circle and `hasPaid` true for
                // that account, so a forming circle never shows ticks.
                val paid = member.status == "active" && circle.status == "active" &&
                    circle.hasPaid(member.accountId)
                // Members whose payout round has already passed.
                val received = circle.status != "forming" && member.status == "active" &&
                    member.position < circle.currentRound
                // `received` counts any circle status except "forming", so a circle in another
                // state still marks earlier positions green. With currentRound 3, positions 1 and
                // 2 qualify.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Colour precedence: green for received, then accent for the active member at
                    // the current position while the circle is active, else a faded colour at 20%
                    // alpha. With currentRound 3, position 3 gets the accent and position 4 is
                    // faded.
                    val positionColor = if (received) {
                        Color(0xFF2E7D32)
                    } else if (member.status == "active" && member.position == circle.currentRound &&
                        circle.status == "active"
                    ) {
                        ChatTheme.accentColor
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f)
                    }
                    // A 26dp filled circle shows the member's position number in white, centred.
                    Box(
                        modifier = Modifier.size(26.dp).background(positionColor, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = member.position.toString(),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    // The name column takes the remaining width, which pushes the paid tick to the
                    // row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = member.name,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            textDecoration = if (member.status == "left") TextDecoration.LineThrough else null
                        )
                        // Members with status "left" get a struck-through name and an extra note
                        // line beneath it.
                        if (member.status == "left") {
                            Text(
                                text = StringResources.get("ajo_member_left"),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 11.sp
                            )
                        }
                    }
                    if (paid) {
                        Text(
                            text = "\u2713 " + StringResources.get("ajo_paid"),
                            color = Color(0xFF2E7D32),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Emits only the button's text, white at 15sp, and leaves enabling the button to its caller.
     * With fewer than two active members it shows the need-two message; for example, 1 active
     * member gives that message, while 2 gives the start label.
     */
    @Composable
    fun AjoCircleCardActions() {
        val circle = this.circle
        Text(
            text = if (circle.activeMembers.size < 2) {
                StringResources.get("ajo_need_two")
            } else {
                StringResources.get("ajo_start_button")
            },
            color = Color.White,
            fontSize = 15.sp
        )
    }

}
