/*
 * Renders a two-row balance summary inside a column: the balance in the selected currency, then
 * the live sell rate for one unit of that currency. The balance and rate are fixed when the card
 * is constructed, but the currency label is read from a shared MutableState. An outside write to
 * that state therefore recomposes the card with the new label while the numbers stay the same.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

class BalanceCard(
    private val balance: Double,
    private val balanceState: MutableState<String>,
    private val exchangeRate: Double,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        var cBalance = balance
        // Reading the state's value during composition subscribes this composable, so a change to
        // balanceState redraws both rows.
        val selectedCurrency = balanceState.value
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(12.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "Available Balance:",
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 12.sp
                )
                // The "%,.2f" pattern groups thousands and rounds to two decimals under the
                // default locale, e.g. currency "USD" with balance 1234.5 shows "USD 1,234.50".
                Text(
                    text = "$selectedCurrency ${"%,.2f".format(cBalance)}",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "Live Sell Rate:",
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 12.sp
                )
                // The same two-decimal grouped format is used after the escaped currency sign,
                // e.g. a rate of 1500.0 with currency "USD" reads "1 USD = " followed by that sign
                // and "1,500.00".
                Text(
                    text = "1 $selectedCurrency = \u20A6${String.format("%,.2f", exchangeRate)}",
                    color = ChatTheme.backgroundColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
