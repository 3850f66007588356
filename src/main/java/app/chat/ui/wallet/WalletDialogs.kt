package app.chat.ui.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

/** The wallet dialog: a spinner while the wallet loads, and the way to add money. */
@Composable
fun WalletBalanceDialog(isLoading: Boolean, onDismiss: () -> Unit, onAddMoney: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Wallet") },
        text = { if (isLoading) CircularProgressIndicator() },
        confirmButton = { TextButton(onClick = onAddMoney) { Text("Add money") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } }
    )
}

/** Asks for the amount in naira and the method (card or bank transfer). */
@Composable
fun AddMoneyDialog(amount: String, busy: Boolean, onAdd: (String, String) -> Unit, onDismiss: () -> Unit) {
    val text = remember(amount) { mutableStateOf(amount) }
    val method = remember { mutableStateOf("card") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add money") },
        text = {
            Column {
                OutlinedTextField(text.value, { text.value = it.filter(Char::isDigit) }, label = { Text("Amount (₦)") })
                for (option in listOf("card", "transfer")) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(method.value == option, { method.value = option })
                        Text(option)
                    }
                }
                if (busy) CircularProgressIndicator()
            }
        },
        confirmButton = {
            TextButton(onClick = { onAdd(text.value, method.value) }, enabled = !busy && text.value.isNotEmpty()) { Text("Add") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
