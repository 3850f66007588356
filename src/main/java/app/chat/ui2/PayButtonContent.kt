/*
 * Draws the inside of a pay button as a composable function object. Each composition reads the
 * local processing flag and the view model's busy flag. If either is true it shows a spinner and a
 * processing label, otherwise an icon and the formatted amount. Reading the MutableState here
 * makes the content recompose when that state changes.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.local.CallScreenUi
import app.chat.viewmodel.ChatViewModel
import java.text.NumberFormat
import java.util.Locale

/**
 * Implementing the composable RowScope function type lets an instance stand in for row content
 * such as a button body; the scope parameter is never used.
 */
class PayButtonContent(
    private val payment: ChatViewModel,
    private val amount: Long,
    private val processing: MutableState<Boolean>,
    private val kind: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Every kind renders the same button label.
        when (kind) {
            else -> if (processing.value || payment.isBusy) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = Color.e,
                    strokeWidth = 2.dp,
                )
                Spacer(modifier = Modifier.width(10.dp))
                // No color is set here, so unlike the idle label this text takes the ambient
                // content color.
                Text(
                    text = "Processing\u2026",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.X,
                )
            } else {
                Icon(
                    imageVector = CallScreenUi.paymentIcon(),
                    contentDescription = null,
                    tint = Color.e,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Positive amounts get US digit grouping, so 1234567 shows as 1,234,567 after the
                // currency sign, while zero or negative amounts show 0.
                Text(
                    text = "Pay \u20a6" +
                        (if (amount > 0) NumberFormat.getNumberInstance(Locale.US).format(amount) else "0"),
                    color = Color.e,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.X,
                )
            }
        }
    }
}
