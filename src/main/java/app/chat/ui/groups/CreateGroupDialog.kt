package app.chat.ui.groups

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.drarito.chat.data.model.User

/** Names a new group, picks its members from the contacts and says whether the group is private. */
@Composable
fun CreateGroupDialog(
    contacts: List<User>,
    myName: String,
    onCreate: (String, List<String>, Boolean, String) -> Unit,
    onDismiss: () -> Unit,
    selectedMembers: Set<String>,
    onToggleMember: (String) -> Unit
) {
    val name = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val isPrivate = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("New group") },
        text = {
            Column {
                OutlinedTextField(name.value, { name.value = it }, label = { Text("Group name") })
                OutlinedTextField(description.value, { description.value = it }, label = { Text("Description") })
                Row(Modifier.clickable { isPrivate.value = !isPrivate.value }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(isPrivate.value, { isPrivate.value = it })
                    Text("Private group")
                }
                Text("Created by $myName")
                for (contact in contacts) {
                    Row(Modifier.clickable { onToggleMember(contact.uid) }, verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(contact.uid in selectedMembers, { onToggleMember(contact.uid) })
                        Text(contact.name)
                    }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onCreate(name.value.trim(), selectedMembers.toList(), isPrivate.value, description.value.trim()) },
                enabled = name.value.isNotBlank()
            ) { Text("Create") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
