/*
 * Draws the form for crediting or debiting a user's wallet. The caller owns every value and
 * callback: amount, reference and isLoading come in as plain values, and edits go back out through
 * the change lambdas. Nothing is stored here, so the form only updates when the caller recomposes
 * with new values. isCredit switches the title, the colours and the button label between the two
 * modes.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

/**
 * Card content for crediting or debiting a user's wallet.
 */
class WalletActionCard(
    val isCredit: Boolean,
    val accountNumber: String,
    val accountName: String,
    val amount: String,
    val onAmountChange: (String) -> Unit,
    val reference: String,
    val onReferenceChange: (String) -> Unit,
    val onBack: () -> Unit,
    val isLoading: Boolean,
    val onSubmit: () -> Unit,
) {
    /**
     * The operator form lets a caller use an instance like a function, for example card(scope),
     * inside a composition.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = if (isCredit) "\u2795 Credit User Wallet" else "\u2796 Debit User Wallet",
                color = if (isCredit) ChatTheme.successColor else ChatTheme.errorColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // With number "12345" and name "Savings" this shows "Account: 12345 (Savings)". A
            // blank number drops the brackets and gives "Account: Savings".
            Text(
                text = "Account: " + (if (accountNumber.isNotBlank()) "$accountNumber ($accountName)" else accountName),
                color = ChatTheme.secondaryTextColor(),
                fontSize = 12.sp
            )

            OutlinedTextField(
                value = amount,
                onValueChange = onAmountChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Amount") },
                placeholder = { Text("0.00") },
                prefix = { Text("\u20A6") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )

            // This field is optional, and no button state depends on it.
            OutlinedTextField(
                value = reference,
                onValueChange = onReferenceChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Reason") },
                placeholder = { Text("Optional note") },
                maxLines = 3,
                shape = RoundedCornerShape(12.dp)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel is locked while a request is running, so the form can't be left
                // mid-submit.
                TextButton(onClick = onBack, enabled = !isLoading) {
                    Text("Cancel")
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Submitting needs a positive amount and no request in flight
                Button(
                    onClick = onSubmit,
                    enabled = !isLoading && (amount.toDoubleOrNull() ?: 0.0) > 0.0,
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isCredit) ChatTheme.successColor else ChatTheme.errorColor
                    )
                ) {
                    // While loading, a small spinner replaces the label inside the already
                    // disabled button.
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    } else {
                        Text(if (isCredit) "Credit" else "Debit")
                    }
                }
            }
        }
    }
}
