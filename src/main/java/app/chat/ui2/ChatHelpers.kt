/*
 * Builds an admin console in Jetpack Compose from one stateful screen, several stateless section
 * composables and a suspend helper for gateway requests. AdminConsoleScreen keeps all of its state
 * in remembered MutableState holders and passes them down. The sections only render what they are
 * given and report taps through callbacks. ClientLookupSection sends action codes through
 * onAction, and the screen opens a confirmation dialog whenever pendingAction holds a code;
 * Confirm then passes the state holders to runPendingAction. The small card, row, chip and button
 * composables are shared building blocks with fixed padding, tint and text sizes.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material.icons.filled.PhonelinkErase
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.TokenRepository
import app.chat.ChatTheme
import app.chat.flow.ChatGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Module-level gateway so every admin loader shares one instance. */
val chatGateway: ChatGateway by lazy { ChatGateway.getInstance() }

/**
 * Action button with icon
 */
@Composable
fun ActionButton(
    text: String,
    icon: ImageVector,
    color: Color,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // clickable is added to the caller's modifier before Surface draws, so the whole tinted card,
    // padding included, is the tap target. The fill is the same color at 12% alpha, so one color
    // argument sets both the background and the foreground.
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = color.copy(alpha = 0.12f)
    ) {
        // Centered on both axes, so in the equal-weight rows of ClientLookupSection the icon and
        // label stay in the middle of each button.
        Row(
            modifier = Modifier.padding(vertical = 14.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // contentDescription is null because the label beside the icon already names the
            // action. The icon and the text both use the full-strength color.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = color
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = text,
                fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                color = color
            )
        }
    }
}

/** Audit trail list with a refresh action under an admin header. */
@Composable
fun AuditTrailSection(
    entries: List<JSONObject>,
    loading: Boolean,
    error: String?,
    onRefresh: () -> Unit
) {
    // The header row, optional error banner and list stack vertically. The list is lazy, so only
    // the visible entries are composed.
    Column(modifier = Modifier.fillMaxSize().padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Admin audit trail (newest first)",
                modifier = Modifier.weight(1f),
                color = ChatTheme.textPrimaryColor,
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold
            )
            // Disabled while loading, so a second refresh can't start before the first reports
            // back. The label switches to "Loading…" at the same moment.
            TextButton(
                onClick = onRefresh,
                enabled = !loading
            ) {
                Text(text = if (loading) "Loading…" else "Refresh")
            }
        }
        // The banner sits above the list and does not replace it, so entries from an earlier load
        // stay visible when a later refresh fails.
        if (error != null) {
            SectionHeader(title = error)
        }
        LazyColumn {
            // Each entry is shown as its raw JSON text, in the order the list was passed. The
            // "newest first" heading holds only if the caller supplies the entries in that order.
            items(entries) { entry ->
                Text(
                    text = entry.toString(),
                    modifier = Modifier.padding(vertical = 4.dp),
                    fontSize = 12.sp,
                    color = ChatTheme.secondaryTextColor()
                )
            }
        }
    }
}

/**
 * Tinted banner showing a message (used for errors)
 */
@Composable
fun SectionHeader(
    title: String
) {
    // A full-width banner in the error color with a 10% alpha fill. AuditTrailSection,
    // HealthSection and ClientLookupSection use it to show their error strings.
    Surface(
        modifier = Modifier.fillMaxWidth(1f),
        shape = RoundedCornerShape(10.dp),
        color = ChatTheme.errorColor.copy(alpha = 0.1f)
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(12.dp),
            fontSize = 13.sp,
            color = ChatTheme.errorColor
        )
    }
}

/**
 * Info section card
 */
@Composable
fun InfoSection(
    title: String,
    content: @Composable () -> Unit
) {
    // content() is called inside the inner Column, after the title and an 8 dp gap, so any rows
    // the caller emits stack vertically inside the card.
    Surface(
        modifier = Modifier
            .fillMaxWidth(1f),
        shape = RoundedCornerShape(14.dp),
        color = ChatTheme.surfaceColor(),
        shadowElevation = 1.dp
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Text(
                text = title,
                fontSize = 14.sp, fontWeight = FontWeight.Bold,
                color = ChatTheme.textPrimaryColor
            )
            Spacer(modifier = Modifier.height(8.dp))
            content()
        }
    }
}

/** Client lookup with detail sections, admin actions and recent transactions. */
@Composable
fun ClientLookupSection(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    loading: Boolean,
    error: String?,
    client: ClientDetail?,
    transactions: List<ClientTransaction>,
    onAction: (String) -> Unit
) {
    // The whole section scrolls as one column. Transactions are drawn with a plain loop and not a
    // lazy list, so all of them are composed at once, which is why they are capped further down.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(14.dp)
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(1f),
            shape = RoundedCornerShape(14.dp),
            color = ChatTheme.surfaceColor(),
            shadowElevation = 1.dp
        ) {
            Column(modifier = Modifier.padding(14.dp)) {
                OutlinedTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    label = { Text("User ID") }
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Disabled while a lookup runs, so repeated taps don't send overlapping searches.
                // The label changes to "Searching…" during the lookup.
                Button(
                    onClick = onSearch,
                    enabled = !loading,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = if (loading) "Searching…" else "Look up")
                }
            }
        }
        // The error banner and the client details are independent checks, so both appear if the
        // caller sets both.
        if (error != null) {
            Spacer(modifier = Modifier.height(12.dp))
            SectionHeader(title = error)
        }
        if (client != null) {
            Spacer(modifier = Modifier.height(14.dp))
            InfoSection("Account") {
                // The chip is green only for a status exactly equal to "active". Any other value,
                // including a different letter case such as "ACTIVE", is shown in red.
                StatusChip(
                    label = client.status,
                    color = if (client.status == "active") ChatTheme.successColor else ChatTheme.errorColor
                )
                // Each detail card lists every key of its JSONObject in the object's iteration
                // order. Values are converted by optString, so nested objects or arrays appear as
                // their JSON text. An empty object leaves the card with only its title.
                client.account.keys().forEach { key ->
                    InfoRow(key, client.account.optString(key), ChatTheme.textPrimaryColor)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            InfoSection("Wallet") {
                client.wallet.keys().forEach { key ->
                    InfoRow(key, client.wallet.optString(key), ChatTheme.textPrimaryColor)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            InfoSection("KYC") {
                client.kyc.keys().forEach { key ->
                    InfoRow(key, client.kyc.optString(key), ChatTheme.textPrimaryColor)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            InfoSection("Device") {
                client.device.keys().forEach { key ->
                    InfoRow(key, client.device.optString(key), ChatTheme.textPrimaryColor)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            InfoSection("OTP") {
                client.otp.keys().forEach { key ->
                    InfoRow(key, client.otp.optString(key), ChatTheme.textPrimaryColor)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            InfoSection("Compliance") {
                client.compliance.keys().forEach { key ->
                    InfoRow(key, client.compliance.optString(key), ChatTheme.textPrimaryColor)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "ACTIONS",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 12.sp, fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // These strings are the same codes that AdminConsoleScreen's dialog matches to
                // build its title and description. A new action needs a matching code in both
                // places, or the dialog falls back to the generic "Action" text.
                val onUnblockOtp: () -> Unit = remember { { onAction("otp_unblock") } }
                ActionButton("Unblock OTP", Icons.Filled.MarkEmailRead, ChatTheme.infoColor, Modifier.weight(1f), onUnblockOtp)
                val onKickDevice: () -> Unit = remember { { onAction("device_kick") } }
                ActionButton("Kick Device", Icons.Filled.PhonelinkErase, Color(0xFF5C6BC0), Modifier.weight(1f), onKickDevice)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Freeze and Unfreeze share one slot. The choice follows the same exact "active"
                // check as the status chip, so every non-active account is offered Unfreeze.
                if (client.status == "active") {
                    val onFreeze: () -> Unit = remember { { onAction("freeze") } }
                    ActionButton("Freeze", Icons.Filled.Lock, ChatTheme.errorColor, Modifier.weight(1f), onFreeze)
                } else {
                    val onUnfreeze: () -> Unit = remember { { onAction("unfreeze") } }
                    ActionButton("Unfreeze", Icons.Filled.LockOpen, ChatTheme.successColor, Modifier.weight(1f), onUnfreeze)
                }
                val onVerifyKyc: () -> Unit = remember { { onAction("kyc_verify") } }
                ActionButton("Verify KYC", Icons.Filled.Verified, ChatTheme.successColor, Modifier.weight(1f), onVerifyKyc)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The label promises tier 1, which matches the dialog description for kyc_reset. The
            // action code alone decides what runs.
            val onResetKyc: () -> Unit = remember { { onAction("kyc_reset") } }
            ActionButton(
                "Reset KYC (back to tier 1)",
                Icons.Filled.Restore,
                ChatTheme.warningColor,
                Modifier.fillMaxWidth(1f),
                onResetKyc
            )
            Spacer(modifier = Modifier.height(16.dp))
            // When the list is empty, the heading is hidden as well, so no empty "RECENT
            // TRANSACTIONS" block appears.
            if (transactions.isNotEmpty()) {
                Text(
                    text = "RECENT TRANSACTIONS",
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 12.sp, fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(8.dp))
                // take(20) shows at most the first 20 transactions in the order given. For
                // example, with 35 transactions, items 21 to 35 are never drawn.
                for (tx in transactions.take(20)) {
                    Surface(
                        modifier = Modifier.fillMaxWidth(1f).padding(bottom = 6.dp),
                        shape = RoundedCornerShape(10.dp),
                        color = ChatTheme.surfaceColor(),
                        shadowElevation = 1.dp
                    ) {
                        Column(modifier = Modifier.padding(10.dp)) {
                            InfoRow(tx.title, tx.amount, ChatTheme.textPrimaryColor)
                            Text(
                                text = formatTimestamp(tx.createdAt),
                                fontSize = 11.sp,
                                color = ChatTheme.secondaryTextColor()
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Info row with label and value
 */
@Composable
fun InfoRow(
    label: String,
    value: String,
    valueColor: Color
) {
    // The label has weight 1f, so it fills the free width and pushes the value to the right edge.
    // A long value therefore squeezes the label and not the value.
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = ChatTheme.secondaryTextColor(),
            fontSize = 13.sp
        )
        Text(
            text = value,
            color = valueColor,
            fontSize = 13.sp, fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Status chip with colored background
 */
@Composable
fun StatusChip(
    label: String,
    color: Color
) {
    // RoundedCornerShape(50) is a percentage, so each corner radius is half the chip's height and
    // the chip is a pill. The fill is the label color at 14% alpha.
    Surface(
        shape = RoundedCornerShape(50),
        color = color.copy(alpha = 0.14f)
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            fontSize = 12.sp, fontWeight = FontWeight.Bold,
            color = color
        )
    }
}

/**
 * Admin console with a confirmation dialog for client actions
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdminConsoleScreen(
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The tab index starts at 0. It is handed to the tab content together with the per-tab load,
    // error and data holders declared below.
    val selectedTab = remember { mutableStateOf(0) }
    val query = remember { mutableStateOf("") }
    val client = remember { mutableStateOf<ClientDetail?>(null) }
    val transactions = remember { mutableStateOf<List<ClientTransaction>>(emptyList()) }
    val clientLoading = remember { mutableStateOf(false) }
    val clientError = remember { mutableStateOf<String?>(null) }
    val health = remember { mutableStateOf<JSONObject?>(null) }
    val healthLoading = remember { mutableStateOf(false) }
    val healthError = remember { mutableStateOf<String?>(null) }
    val auditEntries = remember { mutableStateOf<List<JSONObject>>(emptyList()) }
    val auditLoading = remember { mutableStateOf(false) }
    val auditError = remember { mutableStateOf<String?>(null) }
    // Holds the action code waiting for confirmation. null means no dialog, and any non-null value
    // opens one.
    val pendingAction = remember { mutableStateOf<String?>(null) }
    val reason = remember { mutableStateOf("") }
    // The tier is kept as text, defaults to "3" and is shown only for kyc_verify. Unlike reason,
    // dismissing or cancelling does not clear it, so the last tier typed carries over to the next
    // verification.
    val kycTier = remember { mutableStateOf("3") }
    // Passed to runPendingAction. While it is true, every dialog control is disabled and dismissal
    // is ignored, so the dialog can't close or be confirmed twice mid-request.
    val actionBusy = remember { mutableStateOf(false) }

    // The Scaffold's content padding is passed on to the tabs, so the tab content starts below the
    // top app bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Admin console") },
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(Icons.Filled.Close, contentDescription = "Close")
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        AdminConsoleTabs(
            padding, scope, context, selectedTab,
            health, healthLoading, healthError,
            auditEntries, auditLoading, auditError,
            query, clientLoading, clientError, client, transactions,
            pendingAction
        )
    }

    // The dialog is composed outside the Scaffold and appears whenever pendingAction is non-null.
    // An unknown code still opens it, with the title "Action" and an empty description.
    if (pendingAction.value != null) {
        val title = when (pendingAction.value) {
            "otp_unblock" -> "Unblock OTP sends"
            "device_kick" -> "Kick device binding"
            "freeze" -> "Freeze account"
            "kyc_verify" -> "Verify KYC"
            "unfreeze" -> "Unfreeze account"
            "kyc_reset" -> "Reset KYC"
            else -> "Action"
        }
        val description = when (pendingAction.value) {
            "otp_unblock" -> "Clears the 3-per-10-minute OTP rate limit so the user can request a code again."
            "device_kick" -> "Removes the device binding. The user must log out and back in once \u2014 their next OTP login binds a fresh device and 30-day token. Use for stuck sessions."
            "freeze" -> "Blocks new logins and token refreshes for this account. Existing tokens keep working until expiry."
            "kyc_verify" -> "Marks BVN + ID verified at the chosen tier and clears any stuck KYC OTP pending."
            "unfreeze" -> "Re-enables logins for this account."
            "kyc_reset" -> "Resets the user to tier 1 \u2014 they must verify BVN/ID again."
            else -> ""
        }
        // The lambda is remembered once. It still sees current values because it reads actionBusy,
        // pendingAction and reason through their state holders at call time. A back press or an
        // outside tap does nothing while an action is busy.
        val onDismiss: () -> Unit = remember {
            {
                if (!actionBusy.readBoolean()) {
                    pendingAction.value = null
                    reason.value = ""
                }
            }
        }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = {
                        runPendingAction(
                            pendingAction, client, reason, actionBusy, kycTier,
                            clientLoading, clientError, transactions,
                            scope, context, snackbarHostState
                        )
                    },
                    enabled = !actionBusy.readBoolean()
                ) {
                    Text("Confirm")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        pendingAction.value = null
                        reason.value = ""
                    },
                    enabled = !actionBusy.readBoolean()
                ) {
                    Text("Cancel")
                }
            },
            title = { Text(title) },
            text = {
                Column {
                    Text(text = description, fontSize = 13.sp)
                    // The tier field appears only for kyc_verify. The reason field below it is
                    // shown for every action.
                    if (pendingAction.value == "kyc_verify") {
                        Spacer(modifier = Modifier.height(10.dp))
                        OutlinedTextField(
                            value = kycTier.value,
                            onValueChange = { kycTier.value = it },
                            label = { Text("Tier") },
                            singleLine = true,
                            enabled = !actionBusy.readBoolean()
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    OutlinedTextField(
                        value = reason.value,
                        onValueChange = { reason.value = it },
                        label = { Text("Reason") },
                        enabled = !actionBusy.readBoolean()
                    )
                }
            }
        )
    }
}

// ── State read helpers ──────────────────────────────────────
fun MutableState<Boolean>.readBoolean(): Boolean {
    // When this is read during composition, Compose records the read, so the calling composable
    // recomposes when the value changes.
    return this.value
}

/** Health Section Composable */
@Composable
fun HealthSection(
    health: JSONObject?,
    loading: Boolean,
    error: String?,
    onRefresh: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(14.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Server health snapshot",
                modifier = Modifier.weight(1f),
                color = ChatTheme.textPrimaryColor,
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold
            )
            TextButton(
                onClick = onRefresh,
                enabled = !loading
            ) {
                Text(text = if (loading) "Loading…" else "Refresh")
            }
        }

        // An error takes precedence, so previously loaded health data is hidden while an error
        // string is set, even though the health holder may still contain it.
        if (error != null) {
            SectionHeader(title = error)
        } else if (health != null) {
            // optInt returns 0 when the key is missing or not numeric, so a snapshot without
            // db_latency_ms shows "0 ms".
            val dbLatencyMs = health.optInt("db_latency_ms")
            InfoSection("Database") {
                InfoRow("Latency", "$dbLatencyMs ms", ChatTheme.textPrimaryColor)
            }
            Spacer(modifier = Modifier.height(10.dp))
            InfoSection("Counts") {
                // optJSONObject returns null when "counts" is missing or isn't an object. The safe
                // calls then emit nothing, and the card shows only its title.
                val counts = health.optJSONObject("counts")
                counts?.keys()?.forEach { key ->
                    InfoRow(key, counts.optString(key), ChatTheme.textPrimaryColor)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            InfoSection("Risk") {
                val risk = health.optJSONObject("risk")
                risk?.keys()?.forEach { key ->
                    InfoRow(key, risk.optString(key), ChatTheme.textPrimaryColor)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // optString with an empty default shows a blank line when the snapshot has no note.
            Text(
                text = health.optString("note", ""),
                color = ChatTheme.secondaryTextColor(),
                fontSize = 11.sp
            )
        }
    }
}

fun MutableState<Int>.readInt(): Int {
    // Like readBoolean, a read during composition subscribes the caller to changes.
    return this.value
}

/** Format timestamp for display */
fun formatTimestamp(ts: Long): String {
    // The pattern leaves out the year and seconds, and month names follow the device locale. For
    // example, a March afternoon prints as something like "05 Mar 14:07" in the device's time
    // zone. Any exception during formatting produces an empty string.
    return try {
        val sdf = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())
        sdf.format(Date(ts))
    } catch (e: Exception) {
        ""
    }
}

/** Runs an admin request off the main thread, retrying once after a token refresh. */
suspend fun fetchHealthSnapshot(context: Context, endpoint: String, action: String, uid: String, payload: JSONObject?): JSONObject {
    return try {
        // The blocking gateway call runs on Dispatchers.IO. The caller resumes on its own
        // dispatcher with the returned JSONObject.
        withContext(Dispatchers.IO) { chatGateway.request(context, endpoint, action, uid, payload) }
    } catch (e: UnauthorizedException) {
        // Without a fresh token the original failure is rethrown.
        TokenRepository.getToken(context) ?: throw e
        // This retry runs only when getToken returns a non-null token, and getToken itself runs on
        // the caller's dispatcher. The second request is not caught, so a second failure,
        // including another UnauthorizedException, propagates to the caller.
        withContext(Dispatchers.IO) { chatGateway.request(context, endpoint, action, uid, payload) }
    }
}
