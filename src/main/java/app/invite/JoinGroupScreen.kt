package app.invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.InvitePreview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Joins a group by its invite code or deep link: the group is previewed once the code is long
 * enough, and Join makes the signed-in user a member and hands on the group's conversation id.
 */
@Composable
fun JoinGroupScreen(inviteCode: String, onJoined: (String) -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    val token = remember { context.getSharedPreferences("drarito_backend_session", 0).getString("xmpp_token", null) ?: "" }
    val input = remember { mutableStateOf(inviteCode) }
    val loading = remember { mutableStateOf(false) }
    val accepting = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val preview = remember { mutableStateOf<InvitePreview?>(null) }
    val scope = rememberCoroutineScope()
    // A deep link ends with the code.
    val code = input.value.trim().substringAfterLast('/')
    LaunchedEffect(code) { loadStatusCoroutine(code, token, loading, error, preview) }

    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = onBack, content = ActionButtonContents.back)
        GivingScreenLambda.enterCodeTab()
        OutlinedTextField(
            input.value, { input.value = it }, Modifier.fillMaxWidth(),
            label = GivingScreenLambda.inviteCodeLabel, placeholder = GivingScreenLambda.inviteCodePlaceholder, singleLine = true
        )
        if (loading.value) CircularProgressIndicator()
        preview.value?.let { group ->
            Text("${group.emoji} ${group.name}", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text("${group.memberCount} members", fontSize = 13.sp)
            Button(
                onClick = {
                    accepting.value = true
                    // The join hands on to navigation, which runs on the main thread.
                    scope.launch(Dispatchers.Main) { loadResultCoroutine(code, token, onJoined, accepting, error) }
                },
                enabled = !accepting.value
            ) { Text("Join Group") }
        }
        error.value?.let { Text(it, color = Color(0xFFE53935), fontSize = 13.sp) }
    }
}
