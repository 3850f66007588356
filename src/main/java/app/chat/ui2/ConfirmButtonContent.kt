/*
 * Draws the inside of a confirm button: a small white spinner while processing, otherwise a label
 * chosen by credit or debit.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ConfirmButtonContent(
    private val isProcessing: Boolean,
    private val isCredit: Boolean
) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // Processing wins, so the label is hidden whenever isProcessing is true, whatever isCredit
        // holds.
        if (isProcessing) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            Text(text = if (isCredit) {
                "Confirm Credit"
            } else {
                "Confirm Debit"
            })
        }
    }
}
