/*
 * Draws one of two card layouts through a composable invoke whose Composer and Int arguments go
 * unused. The variant field picks the layout. Variant 0 is a row with packageGap as a small
 * caption above pipelineSubject in bold, and an 18 dp icon at the far end. Any other variant draws
 * a watch party card with pipelineSubject as its subtitle and packageGap appended to a footer
 * line.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.tipping.ui.TipComposables

/** Card content: variant 0 is a labelled row with a trailing icon, other variants a watch party card. */
class WatchPartyContent(val packageGap: String, val pipelineSubject: String, val variant: Int) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // variant is fixed when the object is built, so an instance always draws the same layout.
        // Any value other than 0, negatives included, gives the watch party card.
        when (variant) {
            // SpaceBetween keeps the text column at the start and the icon at the end, with the
            // leftover width between them.
            0 -> Row(
                Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(horizontalAlignment = Alignment.Start) {
                    Text(packageGap, color = ChatTheme.textPrimaryColor, fontSize = 10.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.8.sp)
                    Text(pipelineSubject, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
                // The icon has a null content description, so accessibility services do not
                // announce it.
                Icon(injectConsoleLiteralIntoPipeline7(), null, Modifier.size(18.dp), tint = ChatTheme.textPrimaryColor)
            }
            else -> Column(Modifier.padding(12.dp), horizontalAlignment = Alignment.Start) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("\uD83C\uDFAC", fontSize = 22.sp)
                    Spacer(Modifier.width(8.dp))
                    // weight(1f) gives this column the row width left after the emoji and the 8 dp
                    // spacer, so a long subject wraps inside it, up to two lines.
                    Column(Modifier.weight(1f)) {
                        Text("Watch party", color = TipComposables.reelBadgeColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Text(pipelineSubject, color = TipComposables.tagColor, fontSize = 13.sp, maxLines = 2)
                    }
                }
                Spacer(Modifier.height(6.dp))
                // For example, a packageGap of "3 watching" shows "Tap to watch together • 3
                // watching".
                Text("Tap to watch together • $packageGap", color = TipComposables.emptyTextColor, fontSize = 11.sp)
            }
        }
    }
}
