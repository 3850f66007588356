/*
 * Keeps composable lambdas as values so TipComposables can pass them straight into slots.
 * sendTipLabel fills the send Button's RowScope content, and noProductSheet fills the buy sheet's
 * ColumnScope content.
 */
package app.tipping.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object TipSheetContent {

    /** Label of the tip sheet's send button. */
    val sendTipLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Send tip \uD83D\uDC9C", fontSize = 15.sp)
    }

    /** Body of the buy sheet when no product is tagged. */
    val noProductSheet: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 32.dp),
        ) {
            // Modifier order matters in the Column above: horizontal padding comes before
            // verticalScroll, so it insets the scroll area. Bottom padding comes after it, so it
            // pads the scrolled content and scrolls with it.
            Text(
                text = "No product tagged",
                color = TipComposables.emptyTextColor,
                fontSize = 16.sp,
            )
            // Adds 12dp below the text, on top of the Column's 32dp bottom padding.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
