package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.clearChat
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.Result
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The contact_profile route: the user its caller selected (setSelectedUser), with their status
 * line, and what can be done with them: call, video call, message, clear the chat's history (once
 * confirmed), block or unblock, report.
 */
@Composable
fun ContactProfileScreen(viewModel: ChatViewModel, onMessage: () -> Unit, onBack: () -> Unit) {
    val selected = viewModel.selectedUser.value ?: return
    val blocked = remember(selected.uid) { mutableStateOf(false) }
    val clearing = remember { mutableStateOf(false) }
    val sending = remember { mutableStateOf(false) }
    LaunchedEffect(selected.uid) {
        // Callers may hand only the uid: the stored profile fills in the rest.
        (viewModel.chatRepository.getUser(selected.uid) as? Result.Success)?.let { viewModel.setSelectedUser(it.data) }
        blocked.value = try {
            (FirebaseFirestore.getInstance().collection("users").document(viewModel.getCurrentUid()).get().await()
                .get("blockedUsers") as? List<*>).orEmpty().contains(selected.uid)
        } catch (_: Exception) { false }
    }
    val me = viewModel.currentUser
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("${selected.emoji} ${selected.name}", color = ChatTheme.titleColor(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            TextButton(onClick = onBack) { Text("Back") }
        }
        if (selected.phone.isNotBlank()) Text(selected.phone, color = ChatTheme.secondaryTextColor(), fontSize = 14.sp)
        Text(selected.statusText, fontSize = 14.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = { viewModel.startCall(selected, CallKind.AUDIO) }) { Text("Call") }
            Button(onClick = { viewModel.startCall(selected, CallKind.VIDEO) }) { Text("Video") }
            Button(onClick = { viewModel.startChat(selected) { _, _ -> onMessage() } }) { Text("Message") }
        }
        OutlinedButton(onClick = { sending.value = true }) { Text("\uD83D\uDCB8 Send money") }
        OutlinedButton(onClick = { clearing.value = true }) { Text("\uD83D\uDDD1\uFE0F Clear Chat History", color = ChatTheme.dangerColor) }
        OutlinedButton(onClick = {
            if (blocked.value) viewModel.unblockUser(selected.uid) { _, _ -> blocked.value = false }
            else viewModel.viewModelScope.launch {
                try { viewModel.blockUserById(selected.uid); blocked.value = true } catch (e: Exception) { viewModel.showError("Couldn't block: ${e.message}") }
            }
        }) { Text(if (blocked.value) "Unblock ${selected.name}" else "Block ${selected.name}", color = ChatTheme.dangerColor) }
        OutlinedButton(onClick = { viewModel.reportUser(selected, me?.name ?: "", me?.phone ?: "") { _, _ -> } }) {
            Text("Report ${selected.name}", color = ChatTheme.dangerColor)
        }
    }
    if (sending.value) SendMoneyDialog(viewModel, selected) { sending.value = false }
    // The one-to-one conversation's id joins the two uids in order, as the repository names it.
    if (clearing.value) AlertDialog(onDismissRequest = { clearing.value = false }, title = { Text("Clear chat history?", fontWeight = FontWeight.Medium) },
        confirmButton = { TextButton(onClick = {
            clearing.value = false
            viewModel.viewModelScope.launch { viewModel.clearChat(listOf(viewModel.currentUid, selected.uid).sorted().joinToString("_")) }
        }) { Text("Clear") } },
        dismissButton = { TextButton(onClick = { clearing.value = false }) { Text("Cancel") } })
}
