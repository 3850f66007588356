/*
 * A bottom sheet listing the user's group conversations, with a button to start a new group.
 */
package app.chat.ui.groups

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.viewmodel.ChatViewModel

/** The user's groups; a tap opens one, and a group can be created from here. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupsSheet(viewModel: ChatViewModel, onDismiss: () -> Unit) {
    // The conversation flow is collected as state and re-filtered to groups on each recomposition.
    val groups = viewModel.conversations.collectAsState().value.filter { it.isGroup }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            Text("Groups")
            for (group in groups) {
                // A tap closes the sheet first, then opens the group's conversation with null as
                // the second argument.
                Text(
                    group.groupEmoji + " " + group.groupName,
                    Modifier.fillMaxWidth().clickable { onDismiss(); viewModel.openConversation(group.id, null) }.padding(12.dp)
                )
            }
            // The sheet is closed before showCreateGroup is raised, so the create dialog appears
            // once the sheet has gone.
            TextButton(onClick = { onDismiss(); viewModel.showCreateGroup.value = true }) { Text("New group") }
        }
    }
}
