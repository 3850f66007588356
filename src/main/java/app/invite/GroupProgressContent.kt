/*
 * Draws the body of a goal card: a title row with the goal name and a whole-number percentage, a
 * progress bar, and a caption showing the amount raised against the target. Every value comes in
 * through the constructor, and invoke only reads them and keeps no state. A new instance built on
 * each recomposition is therefore enough to show updated figures.
 */
package app.invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.TreasuryInfo

/**
 * progress is expected to lie in 0..1; the treasury section clamps it before constructing this
 * class. raised and target are displayed exactly as given.
 */
class GroupProgressContent(
    private val progress: Float,
    private val raised: Long,
    private val target: Long,
    private val treasuryInfo: TreasuryInfo?,
) {

    @Composable
    operator fun invoke() {
        // A null treasury or a blank goal title both fall back to the fixed label.
        val goalTitle = treasuryInfo?.goalTitle?.takeIf { it.isNotBlank() } ?: "Group Goal"
        Column(modifier = Modifier.padding(14.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    goalTitle,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = TreasuryHeading,
                )
                // toInt truncates rather than rounds, so a progress of 0.999 shows 99% and only a
                // completely full bar shows 100%.
                Text(
                    "${(100 * progress).toInt()}%",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = TreasuryTitle,
                )
            }
            Spacer(Modifier.height(8.dp))
            // The lambda form reads progress when the bar is drawn. The clip gives the 8dp-high
            // bar rounded ends.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth().height(8.dp).clip(CircleShape),
                color = TreasuryAccent,
                trackColor = TreasuryTrack,
            )
            Spacer(Modifier.height(6.dp))
            // Both amounts go through the same formatAmount, so they appear in the same style.
            Text(
                "${formatAmount(raised)} of ${formatAmount(target)}",
                fontSize = 12.sp,
                color = TreasuryMuted,
            )
        }
    }
}
