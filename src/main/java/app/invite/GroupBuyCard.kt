/*
 * Draws a group-buy card whose body depends on a case-insensitive status string. "SETTLED" shows a
 * green panel with SettledBanner, and "CANCELLED" shows a grey panel. Any other value, "OPEN"
 * included, shows the price tiers with the reached ones highlighted, a joined-count line and an
 * action row. The countdown text is read from a State so that changes to it recompose the header.
 * Join and settle actions are not handled here; they are handed back to the caller through
 * onJoinClick and triggerInternalBehavior.
 */
package app.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.api.GroupBuyTier

@Composable
fun GroupBuyCard(
    title: String,
    tiers: List<GroupBuyTier>,
    currentCount: Int,
    minCount: Int,
    status: String,
    timeText: State<String>,
    finalPrice: Long,
    compact: Boolean,
    triggerInternalBehavior: () -> Unit,
    enabled: Boolean,
    onJoinClick: () -> Unit
) {
    Column(modifier = Modifier.padding(14.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("🛒 GROUP BUY", fontSize = 12.sp, color = colorAccent, fontWeight = FontWeight.Bold)
            // The countdown appears only for OPEN, because equals with ignoreCase matches "open"
            // too. Reading timeText.value inside composition subscribes this card to that State,
            // so each new value redraws the header.
            if (status.equals("OPEN", ignoreCase = true)) {
                val ts = timeText.value
                if (!ts.isBlank()) Text(ts, fontSize = 11.sp, color = colorDivider, fontWeight = FontWeight.Medium)
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(
            title,
            fontSize = 16.sp,
            color = colorCard,
            fontWeight = FontWeight.Bold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.height(8.dp))
        // Status checks run in order, so only one of the three branches draws. An unknown status
        // such as "PENDING" falls through to the tier view.
        if (status.equals("SETTLED", ignoreCase = true)) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                color = Color(0xFFE8F5E9)
            ) {
                // The banner gets finalPrice and currentCount as passed in; neither value is
                // recomputed from the tiers here.
                SettledBanner(settledPrice = finalPrice, joinedCount = currentCount)
            }
        } else if (status.equals("CANCELLED", ignoreCase = true)) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                color = Color(0xFFF5F5F5)
            ) { }
        } else {
            // With no tiers, both the tier box and its 8dp spacer are left out, so the count line
            // moves up.
            if (tiers.isNotEmpty()) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .padding(8.dp)
                ) {
                    tiers.forEach { tier ->
                        val reached = currentCount >= tier.count
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .background(
                                    if (reached) colorPositive.copy(alpha = 0.2f) else Color.Transparent,
                                    RoundedCornerShape(6.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text("${tier.count}+ people", fontSize = 12.sp, color = colorCard, fontWeight = if (reached) FontWeight.Bold else FontWeight.Normal)
                            Text(formatAmount(tier.priceKobo) + " each", fontSize = 12.sp, color = if (reached) colorAccent else colorDivider, fontWeight = if (reached) FontWeight.Bold else FontWeight.Normal)
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
            // This line only prints the two numbers, for example "4 of min 10 joined". Nothing
            // here compares them or changes the layout when the minimum is met.
            Text("$currentCount of min $minCount joined", fontSize = 12.sp, color = colorDivider)
            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In compact mode the join button is replaced by a tinted Surface, so onJoinClick
                // cannot be triggered from this card.
                if (compact) {
                    Surface(
                        shape = RoundedCornerShape(12.dp),
                        color = colorPositive.copy(alpha = 0.2f)
                    ) { }
                } else {
                    Button(
                        onClick = onJoinClick,
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = colorSurface),
                        content = ActionButtonContents.joinGroupBuy
                    )
                }
                // The settle button depends only on enabled, not on compact, so it can show next
                // to either the join button or the compact surface.
                if (enabled) {
                    TextButton(onClick = triggerInternalBehavior, content = ActionButtonContents.settle)
                }
            }
        }
    }
}
