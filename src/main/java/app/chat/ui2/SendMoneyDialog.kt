package app.chat.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

/**
 * The send-money card of a contact (the source form of AppScreenContent's, which stays out): the
 * amount in naira and the note that goes with the transfer and into the chat's message. Sending
 * waits while a payment runs; the card closes once the transfer is made.
 */
@Composable
fun SendMoneyDialog(viewModel: ChatViewModel, user: User, onDismiss: () -> Unit) {
    val amount = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    val amountValue = amount.value.toLongOrNull() ?: 0L
    val busy = viewModel.videoActive.value
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Send money to ${user.name}") },
        text = {
            Column {
                OutlinedTextField(amount.value, { amount.value = it.filter(Char::isDigit) }, label = { Text("Amount (₦)") }, singleLine = true)
                OutlinedTextField(note.value, { note.value = it }, label = { Text("Note") }, singleLine = true)
                if (busy) CircularProgressIndicator()
            }
        },
        confirmButton = {
            TextButton(onClick = { viewModel.sendMoney(user, amountValue, note.value.trim()) { onDismiss() } }, enabled = amountValue > 0L && !busy) { Text("Send") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
