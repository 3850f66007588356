package app.invite2

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.firebase.BackendClient
import app.chat.firebase.BackendClient.ReferralStatus
import kotlinx.coroutines.launch

/**
 * The invite screen: the user's referral code to share, and a friend's code to apply (the
 * referral steps of this folder).
 */
@Composable
fun InviteScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val client = remember { BackendClient(context) }
    val status = remember { mutableStateOf<ReferralStatus?>(null) }
    val statusError = remember { mutableStateOf<String?>(null) }
    val code = remember { mutableStateOf("") }
    val message = remember { mutableStateOf<String?>(null) }
    val connecting = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) { FetchResultSuspend(client, status, statusError) }

    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = onBack) { Text("Back") }
        status.value?.let { referral ->
            Text("Your invite code", fontSize = 14.sp)
            Text(referral.referralCode, fontSize = 30.sp, fontWeight = FontWeight.Black)
            Text("Friends invited: ${referral.invitedCount}", fontSize = 13.sp)
            Button(onClick = {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, referral.referralUrl)
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }) { Text("Share invite 📤", fontWeight = FontWeight.Bold) }
        }
        statusError.value?.let { Text(it, fontSize = 13.sp) }
        OutlinedTextField(code.value, { code.value = it }, Modifier.fillMaxWidth(), label = { Text("Friend's code") }, singleLine = true)
        Button(
            onClick = {
                connecting.value = true
                scope.launch { ValidateInviteSuspend(client, code, scope, status, statusError, message, connecting) }
            },
            enabled = code.value.isNotBlank() && !connecting.value
        ) { Text("Apply") }
        message.value?.let { Text(it, fontSize = 13.sp) }
    }
}
