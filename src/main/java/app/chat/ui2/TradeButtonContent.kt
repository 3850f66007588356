/*
 * Shows the text for a trade button, made from the action and the account's currency.
 */
package app.chat.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chat.firebase.DomAccount

@Composable
fun TradeButtonContent(
    account: DomAccount,
    index: Int
) {
    // Index 0 means buy. Every other index shows "Sell".
    when (index) {
        0 -> Text("Buy ${account.currency}")          // Buy
        else -> Text("Sell ${account.currency}")      // Sell
    }
}
