/*
 * Shows a badge count as a small bold white label, and BadgedBoxOrInfoCardContent passes it as the
 * content of a Material Badge.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Badge label: the count, capped at "99+". */
class BadgeCountContent(val count: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Counts above 99 collapse to "99+": 150 shows as 99+ while 99 shows as 99. Zero and
        // negative counts print as they are.
        Text(
            text = if (count > 99) "99+" else count.toString(),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
