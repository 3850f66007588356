/*
 * A stateless sheet for choosing which chats receive the shared text. Each target is paired with
 * whether it is picked. Taps are reported through onToggle, and the caller rebuilds the pairs.
 * Send hands the picked ids and the text to onSend.
 */
package app.chat.ui.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drarito.chat.data.model.Conversation

/** Picks the chats that [text] is sent to; each target comes with whether it is picked. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareSheet(
    targets: List<Pair<Conversation, Boolean>>,
    sending: Boolean,
    text: String,
    onToggle: (String) -> Unit,
    onSend: (List<String>, String) -> Unit,
    onDismiss: () -> Unit,
    onClear: () -> Unit
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            Text("Share to")
            for ((conversation, picked) in targets) {
                Row(Modifier.fillMaxWidth().clickable { onToggle(conversation.id) }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(picked, { onToggle(conversation.id) })
                    // A conversation with a blank group name is labelled by its last message
                    // instead.
                    Text(conversation.groupName.ifBlank { conversation.lastMessage })
                }
            }
            Row {
                // Clear only calls onClear; the picks change only if the caller resets them.
                TextButton(onClick = onClear) { Text("Clear") }
                // Send is disabled while a send is running or when nothing is picked. With three
                // targets and one of them picked, onSend gets a list holding that one id.
                Button(
                    onClick = { onSend(targets.filter { it.second }.map { it.first.id }, text) },
                    enabled = !sending && targets.any { it.second }
                ) { Text("Send") }
            }
        }
    }
}
