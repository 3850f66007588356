package app.chat.ui2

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import kotlinx.coroutines.launch

/**
 * The admin_users route: the operators' user list with its total (FetchAppStatus with
 * UserSearchLoader), loaded on opening and again for each search by phone, name or id.
 */
@Composable
fun AdminUsersScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val query = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val total = remember { mutableStateOf<Int?>(null) }
    val users = remember { mutableStateOf<List<AdminUserItem>>(emptyList()) }
    val search = { scope.launch { FetchAppStatus(context, query.value.trim(), loading, total, users).run() } }
    LaunchedEffect(Unit) { search() }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onBack) { Text("Back") }
        Text("User Management", color = ChatTheme.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text("Total users: ${total.value ?: "…"}", color = ChatTheme.textSecondary)
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(query.value, { query.value = it }, Modifier.weight(1f), singleLine = true, label = { Text("Search users") })
            TextButton(onClick = { search() }, enabled = !loading.value) { Text("Search") }
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(users.value, key = { it.id }) { user ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(user.phone.ifEmpty { "No phone number" }, color = ChatTheme.textPrimary, fontWeight = FontWeight.Bold)
                        Text("Joined: " + formatTimestamp(user.createdAt), color = ChatTheme.textSecondary, fontSize = 12.sp)
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(formatNaira(user.balanceKobo), color = ChatTheme.accent, fontWeight = FontWeight.Bold)
                        Text(user.status, color = ChatTheme.textSecondary, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
