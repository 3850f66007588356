/*
 * Renders one ledger entry as a horizontal row: a tinted circle holding the initials, then a
 * column with a type label and amount on one line, the member name below, and an optional one-line
 * note. The caller's initialsColor drives both the circle tint and the label colour, so one colour
 * ties the avatar to its entry type. Amounts are passed in kobo and turned into text by
 * formatAmount.
 */
package app.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

@Composable
fun ContributionRow(
    memberName: String,
    amountKobo: Long,
    initials: String,
    isContribution: Boolean,
    note: String?,
    initialsColor: Color
) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The background takes initialsColor at 15% alpha, so the initials stay readable
            // against a faint tint of the same hue.
            Box(
                modifier = Modifier.size(36.dp).clip(CircleShape).background(initialsColor.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Text(initials, fontSize = 18.sp)
            }
            Spacer(Modifier.width(10.dp))
            // Weight 1 lets this column take all width left after the 36dp avatar and 10dp spacer,
            // so the SpaceBetween row inside it pushes the amount to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only two labels exist: true gives "Group Contribution" and false gives
                    // "Group Expense", with nothing in between.
                    Text(if (isContribution) "Group Contribution" else "Group Expense", fontSize = 12.sp, color = initialsColor, fontWeight = FontWeight.Bold)
                    Text(formatAmount(amountKobo), fontSize = 14.sp, color = colorCard, fontWeight = FontWeight.ExtraBold)
                }
                Spacer(Modifier.height(2.dp))
                Text(memberName, fontSize = 12.sp, color = colorCard, fontWeight = FontWeight.Medium)
                // A null note and a blank one such as "   " both skip the Text, so no empty line
                // is laid out.
                note?.takeIf { !it.isBlank() }?.let {
                    Text(it, fontSize = 11.sp, color = colorDivider, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
