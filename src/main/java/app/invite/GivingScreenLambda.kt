/*
 * Holds ready-made composable lambdas that draw fixed text for giving and invite screens: field
 * labels and placeholders, tab titles, a joined badge, a cancelled-and-refunded notice and two
 * sizes of luckiest-claim marker. Because each one is a val on an object, it is built once, and
 * callers can pass the same instance into slots such as a text field's label or a tab's text.
 * Colors for the status and badge texts come from the shared cancelledColor, joinedColor and
 * luckiestColor values.
 */
package app.invite

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object GivingScreenLambda {
    val cancelledRefundedLabel: @Composable () -> Unit = {
        Text(
            "Cancelled — refunded",
            modifier = Modifier.padding(10.dp),
            color = cancelledColor,
            fontSize = 13.sp
        )
    }

    val joinedBadge: @Composable () -> Unit = {
        Text(
            "You're in ✓",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = joinedColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }

    val enterCodeTab: @Composable () -> Unit = {
        Text("Enter Code", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }

    val scanQrTab: @Composable () -> Unit = {
        Text("Scan QR", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }

    val inviteCodeLabel: @Composable () -> Unit = {
        Text("Invite Code or Deep Link")
    }

    val inviteCodePlaceholder: @Composable () -> Unit = {
        Text("e.g. ACME-G-XXXX")
    }

    /**
     * Wraps the crown and the words in a Row centered on the vertical axis, so the two texts line
     * up even though they are separate Text calls. The trailing space in the emoji string gives
     * the gap between them.
     */
    val luckiestClaimBadge: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("👑 ", fontSize = 12.sp)
            Text(
                "Luckiest Claim!",
                color = luckiestColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * A smaller, single-Text form of the luckiest badge. It uses 10sp text and tighter padding,
     * with the crown and word in one string.
     */
    val luckiestTag: @Composable () -> Unit = {
        Text(
            "👑 luckiest",
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = luckiestColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The ₦ sign tells the user to type whole naira here. In GivingSheet the amount is later
     * converted to kobo.
     */
    val customAmountLabel: @Composable () -> Unit = {
        Text("Custom Amount (₦)")
    }

    val noteLabel: @Composable () -> Unit = {
        Text("Note (optional)")
    }

    val goalTitleLabel: @Composable () -> Unit = {
        Text("Goal Title (e.g., Event Fund)")
    }

    val targetGoalLabel: @Composable () -> Unit = {
        Text("Target Goal (₦)")
    }

    val spendAmountLabel: @Composable () -> Unit = {
        Text("Spend Amount (₦)")
    }

    /**
     * This label only shows the word required. Nothing in this lambda checks the field.
     */
    val reasonLabel: @Composable () -> Unit = {
        Text("Reason (required)")
    }
}
