/*
 * Renders one piece of a list row chosen by screenIndex, where position serves either as a count
 * or as a zero-based row index. Indices 0 and 4 show a titled header with a count out of 20, and
 * indices 1 and 5 show a flag icon that dims at 20. Indices 2 and 3 show a numbered option label,
 * and any other index shows a tier label.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.chat.StringResources

@Composable
internal fun GroupPollContent(position: Int, screenIndex: Int) {
    when (screenIndex) {
        0 -> {
            Column {
                Text("Transaction Beneficiaries", color = Color.White, fontWeight = FontWeight.Bold)
                // Here position is a count against the cap of 20, so position 5 reads "5 / 20
                // active".
                Text("$position / 20 active · ₦0.10 each per transfer", color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)
            }
        }
        1 -> {
            // Dimmed once the limit of 20 is reached
            Icon(Icons.Default.Flag, contentDescription = null,
                tint = if (position < 20) Color.White else Color.White.copy(alpha = 0.3f)
            )
        }
        2 -> {
            // Position is zero-based here, so position 0 reads "Option 1".
            Text("Option ${position + 1}")
        }
        3 -> {
            // Uses the same +1 offset, with the prefix looked up from StringResources by key.
            Text("${StringResources.get("grp_poll_option")} ${position + 1}")
        }
        4 -> {
            Column {
                Text("Stakeholders", color = Color.White, fontWeight = FontWeight.Bold)
                Text("$position / 20 active", color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)
            }
        }
        5 -> {
            // Dimmed once the limit of 20 is reached
            Icon(Icons.Default.Flag, contentDescription = null,
                tint = if (position < 20) Color.White else Color.White.copy(alpha = 0.3f)
            )
        }
        else -> {
            // There is no offset here, so position 0 reads "Tier 0".
            Text("Tier ${position}")
        }
    }
}
