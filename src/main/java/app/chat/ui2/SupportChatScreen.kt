/*
 * Runs the help screen, which has two states set by activeCategory: with no category it lists the
 * categories, and with one it shows that category's messages and an input row. The categories load
 * once through SupportCategoriesLoader, which also receives the loading flag. Starting a
 * category's chat and sending a line both run on the screen's coroutine scope and share loading,
 * conversationId, messages and activeCategory. Back leaves the chat for the list before it leaves
 * the route.
 */
package app.chat.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

/**
 * The support_bot route: the support categories (SupportCategoriesLoader); a tap starts the
 * category's chat (SupportChatStarter); Send (TransferToAgentAction) sends the typed line through
 * SupportChatSendCoroutine. Back leaves the chat for the categories first.
 */
@Composable
fun SupportChatScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    // Work launched here is tied to the screen and is cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    val categories = remember { mutableStateOf<List<SupportCategory>>(emptyList()) }
    // Starts true, so category taps and Send stay disabled until the loading flag is cleared.
    val loading = remember { mutableStateOf(true) }
    val activeCategory = remember { mutableStateOf<SupportCategory?>(null) }
    // A null id means no conversation is open; it is set while a category's chat is started.
    val conversationId = remember { mutableStateOf<Int?>(null) }
    val messages = remember { mutableStateOf<List<HelpChatMessage>>(emptyList()) }
    val input = remember { mutableStateOf("") }
    // The loader is invoked with the effect's own scope, and the effect runs once because it is
    // keyed on Unit.
    LaunchedEffect(Unit) { SupportCategoriesLoader(viewModel, categories, loading)(this) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // All three fields are cleared together, so the next category opened never shows the
        // previous conversation's messages.
        TextButton(onClick = {
            if (activeCategory.value != null) {
                activeCategory.value = null
                conversationId.value = null
                messages.value = emptyList()
            } else {
                onBack()
            }
        }) { Text("Back") }
        val category = activeCategory.value
        if (category == null) {
            Text("Help & Support", color = ChatTheme.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            categories.value.forEach { c ->
                Column(Modifier.fillMaxWidth().clickable(enabled = !loading.value) {
                    scope.launch { SupportChatStarter(viewModel, c, loading, conversationId, messages, activeCategory).start() }
                }.padding(vertical = 8.dp)) {
                    Text(c.label, color = ChatTheme.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    Text(c.description, color = ChatTheme.textSecondary, fontSize = 13.sp)
                }
            }
        } else {
            Text(category.label, color = ChatTheme.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // weight(1f) gives the list the height left over, which keeps the input row at the
            // bottom.
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Lines whose senderType is "user" take the accent colour; every other sender uses
                // the primary text colour.
                items(messages.value) { m ->
                    Text(m.text, color = if (m.senderType == "user") ChatTheme.accent else ChatTheme.textPrimary, fontSize = 14.sp)
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(input.value, { input.value = it }, Modifier.weight(1f), placeholder = { Text("Type your question") })
                // Send stays disabled for blank input and while loading; TransferToAgentAction
                // receives the input and the shared states and does the sending.
                TextButton(
                    onClick = { TransferToAgentAction(input, scope, messages, loading, viewModel, conversationId, activeCategory).invoke() },
                    enabled = input.value.isNotBlank() && !loading.value
                ) { Text("Send") }
            }
        }
    }
}
