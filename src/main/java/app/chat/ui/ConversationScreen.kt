package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.ui.theme.AppSettingsColors
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SendChatMessageJob
import kotlinx.coroutines.launch

/** The conversation route: the open conversation's messages and a field to send one. */
@Composable
fun ConversationScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    val conversationId = viewModel.activeConversationId
    val messages by remember(conversationId) { viewModel.chatRepository.observeMessages(conversationId) }.collectAsState(emptyList())
    val draft = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("←", Modifier.clickable(onClick = onBack).padding(8.dp), color = AppSettingsColors.primary(), fontSize = 20.sp)
            Text(viewModel.otherUser?.name ?: "", color = AppSettingsColors.primary(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            items(messages) { message ->
                Text(message.text, Modifier.padding(vertical = 4.dp), color = if (message.senderId == viewModel.currentUid) AppSettingsColors.accent else AppSettingsColors.primary())
            }
        }
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(draft.value, { draft.value = it }, Modifier.weight(1f), placeholder = { Text("Message") })
            TextButton(
                onClick = {
                    val text = draft.value.trim()
                    draft.value = ""
                    viewModel.viewModelScope.launch {
                        try {
                            SendChatMessageJob(viewModel, text, "", "", "", "", 0L, conversationId).run()
                        } catch (e: Exception) {
                            viewModel.showError("Couldn't send: ${e.message}")
                        }
                    }
                },
                enabled = draft.value.isNotBlank()
            ) { Text("Send") }
        }
    }
}
