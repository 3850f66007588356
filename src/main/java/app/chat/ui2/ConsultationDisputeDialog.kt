package app.chat.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.chat.viewmodel.ChatViewModel

/**
 * The dispute dialog of a purchase or a consultation (the source form of DisputeDialogs.kt's
 * showDisputeDialog): a reason, "Other" spelled out, and a description; Submit raises it.
 */
@Composable
fun ShowDisputeDialog(viewModel: ChatViewModel, type: String, relatedId: String, onDismiss: () -> Unit) {
    val reasons =
        if (type == "purchase") listOf("Item never arrived", "Item not as described", "Item damaged/defective", "Seller unresponsive", "Other")
        else listOf("Doctor never joined", "Patient never joined", "Consultation was inadequate", "Other")
    var selectedReason by remember { mutableStateOf("") }
    var freeText by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    val reason = if (selectedReason == "Other") freeText else selectedReason
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Raise a dispute") },
        text = {
            Column {
                reasons.forEach { option ->
                    TextButton(onClick = { selectedReason = option }) {
                        Text(option, fontWeight = if (option == selectedReason) FontWeight.Bold else FontWeight.Normal)
                    }
                }
                if (selectedReason == "Other") {
                    OutlinedTextField(freeText, { freeText = it }, Modifier.fillMaxWidth(), label = { Text("Reason") })
                }
                OutlinedTextField(description, { description = it }, Modifier.fillMaxWidth(), label = { Text("Description") })
            }
        },
        confirmButton = {
            TextButton(onClick = { viewModel.raiseDispute(type, relatedId, reason, description, onDismiss) }, enabled = reason.isNotBlank()) {
                Text("Submit")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
