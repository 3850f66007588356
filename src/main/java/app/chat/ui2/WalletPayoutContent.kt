/*
 * Shows a payout preview: a caption line and the amount in large bold text, stacked in a
 * full-width padded column. The class implements the composable `ColumnScope.() -> Unit` function
 * type, so an instance holding the amount can be passed wherever such a column content slot is
 * expected.
 */
package app.chat.ui2

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

class WalletPayoutContent(
    val amount: Double
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = "You will receive in NGN Wallet:",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 12.sp
            )
            // The amount line shows the string returned by `b_2.D` for "NGN" and `amount`, in the
            // theme's amount colour.
            Text(
                text = b_2.D("NGN", amount),
                color = ChatTheme.amountColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
