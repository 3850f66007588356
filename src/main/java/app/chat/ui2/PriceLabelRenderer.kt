package app.chat.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.invite.formatAmount

/**
 * Draws the price button label: 0 = "₦amount" on a single line,
 * otherwise "Contribute " followed by the formatted amount.
 */
class PriceLabelRenderer(
    private val amount: Long,
    private val kind: Int,
) {
    @Composable
    fun RowScope.invoke() {
        // Only kind 0 gets the raw, unformatted amount after "₦", so 1500 shows as "₦1500". Every
        // other kind, including negative values, gets the bold formatted label.
        if (kind == 0) {
            Text(text = "₦" + amount, fontSize = 13.sp, maxLines = 1)
        } else {
            Text(text = "Contribute " + formatAmount(amount), fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Color.White)
        }
    }
}
