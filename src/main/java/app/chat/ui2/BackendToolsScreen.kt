package app.chat.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material.icons.filled.SyncAlt
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.backup2.ChatBackupScreen
import app.chat.ui.theme.AppSettingsColors
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.RefreshStatusCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The operators' Backend Tools dashboard, the source form of the compiled AdminDashboardScreen2
 * with the sections whose jobs are built: Balance Migration (AdminScreenContent2, mode 0), Server
 * Status (ServerRequestTask), Flagged Transactions (flaggedTransactionsCoroutine) and Docker (ps,
 * logs, up, down, restart and rebuild of the backend's containers). Its other sections (backfill,
 * admin identity, dev credit, financial summary) draw through AdminSectionContent and helpers that
 * no file declares.
 */
@Composable
fun BackendToolsScreen(authToken: String, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val migration = remember {
        AdminScreenContent2(scope, authToken, mutableStateOf(false), snackbar, mutableStateOf(null), mutableStateOf(""), mutableStateOf(false), mutableStateOf(null))
    }
    val statusLoading = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf<JSONObject?>(null) }
    val dockerBusy = remember { mutableStateOf(false) }
    val dockerCommand = remember { mutableStateOf("") }
    val dockerOutput = remember { mutableStateOf<String?>(null) }
    fun docker(command: String, call: suspend CoroutineScope.() -> Any?) = scope.launch {
        dockerBusy.value = true
        dockerCommand.value = command
        dockerOutput.value = null
        dockerOutput.value = try { (call() as JSONObject).optString("output", "Done") } catch (e: CancellationException) { dockerBusy.value = false; throw e } catch (e: Exception) { "Error: ${e.message}" }
        dockerBusy.value = false
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp, 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            TextButton(onClick = onBack) { Text("Back") }
            Text("Backend Tools", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            AdminScreens2.showInfoBanner("Balance Migration", Icons.Filled.SyncAlt) { with(migration) { render() } }
            AdminScreens2.showInfoBanner("Server Status", Icons.Filled.Dns) {
                TextButton(onClick = { scope.launch { ServerRequestTask(statusLoading, status, authToken) } }, enabled = !statusLoading.value) { Text("Check server") }
                status.value?.let { AdminSectionCaption(it.toString()) }
            }
            FlaggedTransactionsSection(authToken)
            AdminScreens2.showInfoBanner("Docker", Icons.Filled.Storage) {
                Row {
                    TextButton(onClick = { docker("ps") { DockerPsRequest(authToken)(this) } }, enabled = !dockerBusy.value) { Text("ps") }
                    TextButton(onClick = { docker("logs") { DockerLogsFetcher(authToken).fetch() } }, enabled = !dockerBusy.value) { Text("logs") }
                    TextButton(onClick = { docker("up") { DockerUpRequest(authToken)(this) } }, enabled = !dockerBusy.value) { Text("up") }
                }
                Row {
                    TextButton(onClick = { scope.launch { StopContainersCoroutine(snackbar, dockerBusy, dockerCommand, dockerOutput, authToken)(this) } }, enabled = !dockerBusy.value) { Text("down") }
                    TextButton(onClick = { scope.launch { RestartBackendAction(snackbar, dockerBusy, dockerCommand, dockerOutput, authToken)() } }, enabled = !dockerBusy.value) { Text("restart") }
                    TextButton(onClick = { docker("rebuild") { WalletDockerRebuild(authToken)(this) } }, enabled = !dockerBusy.value) { Text("rebuild") }
                }
                if (dockerBusy.value) AdminSectionCaption("Running ${dockerCommand.value}…")
                dockerOutput.value?.let { AdminSectionCaption(it) }
            }
        }
    }
}

/** Backend Tools' Flagged Transactions section (flaggedTransactionsCoroutine); the settings list's Flagged Transactions row opens it too. */
@Composable
fun FlaggedTransactionsSection(authToken: String) {
    val scope = rememberCoroutineScope()
    val flaggedLoading = remember { mutableStateOf(false) }
    val flagged = remember { mutableStateOf<String?>(null) }
    AdminScreens2.showInfoBanner("Flagged Transactions", Icons.Filled.Flag) {
        TextButton(onClick = { scope.launch { flaggedTransactionsCoroutine(flaggedLoading, flagged, authToken) } }, enabled = !flaggedLoading.value) { Text("Load flagged") }
        flagged.value?.let { AdminSectionCaption(it) }
    }
}

/**
 * The settings list's Change Wallet PIN row (PinChangeContent; its Cancel and Done close it), its
 * Chat Backup row and, while the backend's whoami says the user is an
 * operator, its admin section (the source form of AdminSettingsScreen): Flagged Transactions,
 * Stakeholders, Transaction Beneficiaries, Financial Dashboard, Backend Tools and Support Console
 * open their screen over the app; FAQ Management, User Management and Role
 * Assignment hand off to the admin routes' callbacks; then the rows of the settings pages
 * (SettingsPageRows).
 */
@Composable
fun SettingsToolsRows(viewModel: ChatViewModel, onFaqClick: () -> Unit, onUsersClick: () -> Unit, onRolesClick: () -> Unit) {
    val showBackup = remember { mutableStateOf(false) }
    val showFlagged = remember { mutableStateOf(false) }
    val showStakeholders = remember { mutableStateOf(false) }
    val showBeneficiaries = remember { mutableStateOf(false) }
    val showDashboard = remember { mutableStateOf(false) }
    val showBackendTools = remember { mutableStateOf(false) }
    val showSupportConsole = remember { mutableStateOf(false) }
    val showPinChange = remember { mutableStateOf(false) }
    val pinChangeDone = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { RefreshStatusCoroutine(viewModel) }
    SettingsToolRow("Change Wallet PIN") { pinChangeDone.value = false; showPinChange.value = true }
    SettingsToolRow("Chat Backup") { showBackup.value = true }
    if (viewModel.isAdmin.value) {
        SettingsToolRow("Flagged Transactions") { showFlagged.value = true }
        SettingsToolRow("Stakeholders") { showStakeholders.value = true }
        SettingsToolRow("Transaction Beneficiaries") { showBeneficiaries.value = true }
        SettingsToolRow("Financial Dashboard") { showDashboard.value = true }
        SettingsToolRow("FAQ Management", onFaqClick)
        SettingsToolRow("User Management", onUsersClick)
        SettingsToolRow("Role Assignment", onRolesClick)
        SettingsToolRow("Backend Tools") { showBackendTools.value = true }
        SettingsToolRow("Support Console") { showSupportConsole.value = true }
    }
    SettingsPageRows(viewModel)
    if (showPinChange.value && !pinChangeDone.value) SettingsOverlay(showPinChange) {
        PinChangeContent(viewModel, LocalContext.current, remember { mutableStateOf(false) }, pinChangeDone, remember { mutableStateOf("") },
            remember { mutableStateOf("") }, remember { mutableStateOf("") }, remember { mutableStateOf<String?>(null) }, 1).invoke()
    }
    if (showBackup.value) SettingsOverlay(showBackup) { ChatBackupScreen { showBackup.value = false } }
    if (showFlagged.value) SettingsOverlay(showFlagged) {
        Column(Modifier.padding(16.dp, 8.dp)) {
            TextButton(onClick = { showFlagged.value = false }) { Text("Back") }
            FlaggedTransactionsSection(viewModel.xmppToken().orEmpty())
        }
    }
    if (showStakeholders.value) SettingsOverlay(showStakeholders) { StakeholdersScreen(viewModel) { showStakeholders.value = false } }
    if (showBeneficiaries.value) SettingsOverlay(showBeneficiaries) { BeneficiariesScreen(viewModel) { showBeneficiaries.value = false } }
    if (showDashboard.value) SettingsOverlay(showDashboard) { AccountActionSheet(viewModel.xmppToken().orEmpty()) { showDashboard.value = false } }
    if (showBackendTools.value) SettingsOverlay(showBackendTools) { BackendToolsScreen(viewModel.xmppToken().orEmpty()) { showBackendTools.value = false } }
    if (showSupportConsole.value) SettingsOverlay(showSupportConsole) { AdminConsoleScreen { showSupportConsole.value = false } }
}

@Composable
private fun SettingsToolRow(label: String, onClick: () -> Unit) {
    Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), color = AppSettingsColors.primary(), fontSize = 16.sp)
}

/** A full-screen overlay; Back closes it. */
@Composable
private fun SettingsOverlay(open: MutableState<Boolean>, content: @Composable () -> Unit) {
    Dialog({ open.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) { content() }
    }
}
