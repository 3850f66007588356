/*
 * Runs the health plan screen. It syncs the profile once, then reads the subscription, the syncing
 * flag and trial availability from the view model each time it recomposes. While access is allowed
 * it shows a disabled status button and a cancel link that asks first; otherwise it shows the plan
 * state, a trial button when one is available, and a renew button. Renewing and a confirmed cancel
 * both go through withSession: it needs a session token and a clear syncing flag, sets the flag,
 * and launches the call on the view model's scope.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.ChatTheme
import app.chat.viewmodel.CancelSubscriptionCoroutine
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.RenewSubscriptionAction
import kotlinx.coroutines.launch

/**
 * The telemedicine subscription: the health plan and its state, its free trial, renewal from the
 * wallet and a cancel that asks first. It draws in source form what SubscriptionContent's compiled
 * pieces draw (that file stays out of the build).
 */
@Composable
fun TelemedSubscriptionScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    // Keyed on Unit, so the profile syncs once each time the screen enters composition.
    LaunchedEffect(Unit) { viewModel.syncProfile() }
    val sub = viewModel.healthSubscription.value
    // The shared syncing flag disables every action while any subscription call is in flight.
    val busy = viewModel.isSyncing.value
    // Local state used only to show the confirmation dialog; it is not saved in the view model.
    var confirmCancel by remember { mutableStateOf(false) }
    // Runs a call with the backend session, one at a time; the call clears the busy flag.
    fun withSession(job: suspend (String) -> Unit) {
        // Without a session token it reports the error and returns before it touches the syncing
        // flag.
        val token = viewModel.xmppToken() ?: return viewModel.showError("Not signed in")
        // A second tap while a call runs is dropped, so only one call runs at a time.
        if (viewModel.isSyncing.value) return
        // The flag is set before the launch, so the guard above holds even before the coroutine
        // starts.
        viewModel.setSyncing(true)
        // Launched on the view model's scope, so the call keeps running if the user leaves this
        // screen.
        viewModel.viewModelScope.launch { job(token) }
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("Telemedicine subscription", color = ChatTheme.titleColor(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            TextButton(onClick = onBack) { Text("Back") }
        }
        Text("Plan Overview", color = ChatTheme.titleColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text("₦3,000 / month", color = ChatTheme.highlightColor, fontSize = 28.sp, fontWeight = FontWeight.ExtraBold)
        listOf(
            "14-Day Free Trial" to "Enjoy full unlimited access for 14 days without paying anything.",
            "Acme Wallet Auto-Renewal" to "Billed automatically at ₦3,000/month directly from your Acme wallet.",
            "Cancel Anytime" to "No hidden fees or lock-in contracts. Simply let your wallet balance drop or stop renewal.",
        ).forEach { (title, text) ->
            Column {
                Text(title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Text(text, fontSize = 12.sp, color = ChatTheme.secondaryTextColor())
            }
        }
        // Allowed access chooses the active branch; a "trial" status gets its own label and
        // colour, and any other status reads as active.
        if (sub != null && sub.isAccessAllowed) {
            OutlinedButton(onClick = {}, enabled = false, modifier = Modifier.fillMaxWidth()) {
                if (sub.status == "trial") Text("Free Trial Currently Active", color = Color(0xFF996B00), fontWeight = FontWeight.Bold)
                else Text("Subscription Active", color = ChatTheme.highlightColor, fontWeight = FontWeight.Bold)
            }
            // The cancel link only opens the dialog; nothing is sent until the user confirms.
            TextButton(onClick = { confirmCancel = true }, enabled = !busy) { Text("Cancel subscription", color = ChatTheme.dangerColor) }
        } else {
            // Shows the status string as it is; with no subscription loaded, nothing is shown
            // here.
            if (sub != null) Text("Plan ${sub.status}", color = ChatTheme.secondaryTextColor())
            if (viewModel.trialAvailable.value) {
                // The trial button calls refreshSubscription directly, without the token check and
                // guard in withSession; only the busy flag disables it.
                Button(onClick = { viewModel.refreshSubscription() }, enabled = !busy, modifier = Modifier.fillMaxWidth()) { Text("Start 14-Day Free Trial") }
            }
            // withSession passes the session token to RenewSubscriptionAction, with null as its
            // third argument, and invokes it.
            Button(onClick = { withSession { RenewSubscriptionAction(viewModel, it, null)() } }, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                Text("Renew — ₦3,000/month")
            }
        }
    }
    // Confirming closes the dialog first, then runs the cancel through withSession with the same
    // token check and guard.
    if (confirmCancel) {
        AlertDialog(
            onDismissRequest = { confirmCancel = false },
            title = { Text("Cancel subscription?") },
            text = { Text("Access continues until the end of the paid period.") },
            confirmButton = {
                TextButton(onClick = {
                    confirmCancel = false
                    withSession { CancelSubscriptionCoroutine(it, viewModel) {}.run() }
                }) { Text("Cancel it", color = ChatTheme.dangerColor, fontWeight = FontWeight.Bold) }
            },
            dismissButton = { TextButton(onClick = { confirmCancel = false }) { Text("Keep subscription", color = ChatTheme.primaryColor) } },
        )
    }
}
