/*
 * Two wallet dialogs: one shows the balance while it loads and leads on to adding money, the other
 * takes the amount for a transfer top-up.
 */
package app.chat.ui.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** The wallet dialog: a spinner while the wallet loads, and the way to add money. */
@Composable
fun WalletBalanceDialog(isLoading: Boolean, onDismiss: () -> Unit, onAddMoney: () -> Unit) {
    // The dialog body is empty unless isLoading is true, in which case it shows only the spinner.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Wallet") },
        text = { if (isLoading) CircularProgressIndicator() },
        confirmButton = { TextButton(onClick = onAddMoney) { Text("Add money") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } }
    )
}

/** Asks for the amount in naira, added by a bank transfer to the user's own account. */
@Composable
fun AddMoneyDialog(amount: String, busy: Boolean, onAdd: (String, String) -> Unit, onDismiss: () -> Unit) {
    // The field restarts from amount whenever the caller passes a different amount.
    val text = remember(amount) { mutableStateOf(amount) }
    // Add sends the typed digits together with the method "transfer". It is disabled while busy or
    // when the field is empty.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add money") },
        text = {
            Column {
                // Every non-digit is dropped as the user types, so "1,500" becomes "1500" and no
                // decimal point can be entered.
                OutlinedTextField(text.value, { text.value = it.filter(Char::isDigit) }, label = { Text("Amount (₦)") })
                if (busy) CircularProgressIndicator()
            }
        },
        confirmButton = {
            TextButton(onClick = { onAdd(text.value, "transfer") }, enabled = !busy && text.value.isNotEmpty()) { Text("Add") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
