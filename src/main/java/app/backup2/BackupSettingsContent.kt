/*
 * Two stateless settings composables: an auto-backup switch row, and a list of bill-payment
 * categories that reports a fixed key to the caller when a row is tapped. Neither keeps state of
 * its own. The switch shows the caller's value and passes requests back out. The bill list builds
 * six rows from icon, localized title and subtitle triples. It pairs each row by index with a
 * category key and draws dividers between rows, but not after the last one.
 */
package app.backup2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import app.chat.ChatTheme as AppTheme
import app.chat.StringResources

/**
 * Text sits on the left and the switch on the right. The switch state is not held here: it shows
 * the caller's current setting, and onToggle receives the value the user asked for.
 */
@Composable
fun AutoBackupSection(
    enabled: Boolean,
    onToggle: (Boolean) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // SpaceBetween pushes the text column and the switch to opposite edges of the full-width
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text("Auto Backup", fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
                Text("Back up messages automatically", color = Color.Gray, fontSize = 12.sp)
            }
            // The switch is controlled: if the caller ignores onToggle and leaves enabled
            // unchanged, the switch stays where it was on the next recomposition.
            Switch(
                checked = enabled,
                onCheckedChange = onToggle
            )
        }
    }
}

/**
 * Draws a header and a card of six tappable rows, and calls onSelect with the key for the tapped
 * row; for example, tapping the fourth row (index 3) sends "cable_tv". Titles are looked up in
 * StringResources on each composition, so the layout follows the active language, while subtitles
 * are fixed text.
 */
@Composable
fun PayBillsSection(
    onSelect: (String) -> Unit
) {
    // The header text is looked up by key, like the row titles below.
    val payServices = StringResources.get("pay_bills_services")
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = payServices,
            color = AppTheme.textPrimary(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Box(
            modifier = AppTheme.cardSurface(
                Modifier.fillMaxWidth(),
                18,
                Color.White.copy(alpha = 0.95f),
                Color.White.copy(alpha = 0.88f)
            )
        ) {
            Column {
                // The order of these six triples must match the category key list below, because
                // the two are paired only by index.
                listOf(
                    Triple(
                        "\uD83D\uDCF1",
                        StringResources.get("pay_bill_airtime"),
                        "MTN \u00b7 Airtel \u00b7 Glo \u00b7 9mobile"
                    ),
                    Triple(
                        "\uD83D\uDCA1",
                        StringResources.get("pay_bill_electricity"),
                        "AEDC \u00b7 EKEDC \u00b7 IKEDC \u00b7 KEDCO"
                    ),
                    Triple(
                        "\uD83C\uDF10",
                        StringResources.get("pay_bill_internet"),
                        "Spectranet \u00b7 Swift \u00b7 Smile"
                    ),
                    Triple(
                        "\uD83D\uDCFA",
                        StringResources.get("pay_bill_cabletv"),
                        "DSTV \u00b7 GOtv \u00b7 StarTimes"
                    ),
                    Triple("\uD83C\uDFEB", StringResources.get("pay_bill_school"), "University payments"),
                    Triple("\uD83C\uDFE5", StringResources.get("pay_bill_hospital"), "Medical bill payment")
                ).forEachIndexed { index, (icon, title, subtitle) ->
                    // Category key handed to the callback, matched to the row by position
                    val category = listOf(
                        "airtime", "electricity", "internet", "cable_tv", "school_fees", "hospital_bills"
                    )[index]
                    // Clickable comes before padding, so the tap target covers the whole padded
                    // row and not just its content.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect(category) }
                            .padding(horizontal = 16.dp, vertical = 15.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Clipping to a circle before background makes the 46dp badge round rather
                        // than square.
                        Box(
                            modifier = Modifier
                                .size(46.dp)
                                .clip(CircleShape)
                                .background(AppTheme.iconBackground()),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(icon, fontSize = 22.sp)
                        }
                        // Weight 1f lets the title column take the width left over, which keeps
                        // the arrow at the right edge.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = title,
                                color = AppTheme.textPrimary(),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Text(
                                text = subtitle,
                                color = AppTheme.textSecondary(),
                                fontSize = 13.sp
                            )
                        }
                        // The arrow is decorative, so it has no content description.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            tint = AppTheme.iconTint()
                        )
                    }
                    // The bound 5 is tied to the six-item list: it skips the divider after the
                    // last row (index 5). Adding or removing a row means changing it. The 76dp
                    // start inset is 16dp row padding plus the 46dp badge plus 14dp spacing, which
                    // lines the divider up with the title text.
                    if (index < 5) {
                        HorizontalDivider(
                            modifier = Modifier.padding(start = 76.dp),
                            color = AppTheme.dividerColor()
                        )
                    }
                }
            }
        }
    }
}
