/*
 * Draws two operator screens that share one layout: a bar with Back, a count and an add button,
 * then a lazy list of cards, each showing a status and an action. Each screen keeps its form
 * fields and an open flag in remembered state. A LaunchedEffect keyed on that flag reloads the
 * list through ChatViewModel when the screen opens and whenever the form or dialog closes.
 * Cancelling a stake and adding a beneficiary run in coroutines on viewModelScope, so they keep
 * running after this screen leaves composition. OperatorListBar, OperatorField and OperatorListRow
 * are the shared pieces.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.ui.theme.AppSettingsColors
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.LoadStakeholdersAction
import app.chat.viewmodel.cancelStake
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The settings list's Stakeholders overlay for operators: the bar (GroupPollContent 4 and 5, the
 * add button off at 20 active stakes), the register form (the source form of
 * StakeholderFormContent, submitted through StakeSubmitAction) and the stakes, each active one with
 * its Cancel Stake button. The list loads on opening and again whenever the form closes.
 */
@Composable
fun StakeholdersScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    // Remembered at screen level, so the field texts below stay after the form is hidden. Closing
    // through Cancel does not clear them.
    val showForm = remember { mutableStateOf(false) }
    val userId = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val amountText = remember { mutableStateOf("") }
    val yearsText = remember { mutableStateOf("") }
    // The effect restarts whenever showForm changes, but it loads only when the flag is false.
    // That covers the first composition and every close, and opening the form loads nothing.
    LaunchedEffect(showForm.value) { if (!showForm.value) LoadStakeholdersAction(viewModel)() }
    Column(Modifier.fillMaxSize()) {
        // Only stakes whose status is exactly "active" count toward the bar and its limit on the
        // add button.
        OperatorListBar(viewModel.stakeholders.count { it.status == "active" }, 4, onBack) { showForm.value = true }
        LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The form is the first list item when open, so it scrolls together with the stakes
            // below it.
            if (showForm.value) item {
                Card(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
                    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text("Register Stakeholder", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                        OperatorField(userId, "User ID")
                        OperatorField(name, "Name")
                        OperatorField(phone, "Phone number", KeyboardType.Phone)
                        OperatorField(amountText, "Amount (₦)", KeyboardType.Number)
                        OperatorField(yearsText, "Years", KeyboardType.Number)
                        // Text that is not a whole number becomes 0, which hides the estimate and keeps Submit off.
                        val amount = amountText.value.toLongOrNull() ?: 0L
                        val years = yearsText.value.toIntOrNull() ?: 0
                        if (amount > 0L && years > 0) {
                            // Integer maths, one tenth of the amount spread over the years and
                            // truncated. For 120000 over 3 years: 10*120000 = 1200000, /100 =
                            // 12000, /3 = 4000, shown as "≈ ₦4,000".
                            Text("≈ ₦" + String.format("%,d", 10 * amount / 100 / years) + " paid to them each year", color = AppSettingsColors.highlight, fontSize = 12.sp)
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            val close = { showForm.value = false }
                            OutlinedButton(close, Modifier.weight(1f)) { Text("Cancel") }
                            // Submit needs no registration in progress, three non-blank text
                            // fields, and an amount and years above zero.
                            val canSubmit = !viewModel.isRegisteringStakeholder.value && userId.value.isNotBlank() &&
                                name.value.isNotBlank() && phone.value.isNotBlank() && amount > 0L && years > 0
                            // StakeSubmitAction receives the parsed amount and years and the close
                            // lambda, so this screen does nothing after submit beyond what that
                            // action does.
                            Button(StakeSubmitAction(viewModel, amount, years, name, userId, phone, close), Modifier.weight(1f), enabled = canSubmit) { Text("Submit") }
                        }
                    }
                }
            }
            // The spinner sits above the stakes, and the current list stays visible while it
            // loads.
            if (viewModel.loadingState.value) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
            // Rows are keyed by stake id. LazyColumn requires keys to be unique, so two stakes
            // with the same id in the list would fail.
            items(viewModel.stakeholders, key = { it.id }) { stake ->
                OperatorListRow(stake.name, "${stake.phoneNumber} · ₦${stake.stakeAmountKobo / 100} over ${stake.durationYears} years", stake.status) {
                    if (stake.status == "active") TextButton({
                        // The reload starts only after cancelStake returns, so the list shows the
                        // stake's new status.
                        viewModel.viewModelScope.launch { viewModel.cancelStake(stake.id); LoadStakeholdersAction(viewModel)() }
                    }, enabled = !viewModel.isRegisteringStakeholder.value) { Text("Cancel Stake", fontSize = 13.sp) }
                }
            }
        }
    }
}

/**
 * The settings list's Transaction Beneficiaries overlay for operators: the bar (GroupPollContent 0
 * and 1, the add button off at 20 active), the beneficiaries with their Remove button, and the add
 * dialog, which checks its fields as the compiled handler does and stays open when the backend
 * refuses. The list loads on opening and again whenever the dialog closes.
 */
@Composable
fun BeneficiariesScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    val showAdd = remember { mutableStateOf(false) }
    val userId = remember { mutableStateOf("") }
    val days = remember { mutableStateOf("") }
    // Same pattern as the stakes: load on first composition and every time the add dialog closes.
    LaunchedEffect(showAdd.value) { if (!showAdd.value) viewModel.loadBeneficiaries() }
    Column(Modifier.fillMaxSize()) {
        // The bar counts only beneficiaries with status "active", and the add button turns off at
        // 20.
        OperatorListBar(viewModel.beneficiariesList.count { it.status == "active" }, 0, onBack) { showAdd.value = true }
        LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (viewModel.beneficiariesLoading.value) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
            items(viewModel.beneficiariesList, key = { it.id }) { b ->
                val ends = if (b.benefitEndsAtMillis > 0L) " · until " + SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(Date(b.benefitEndsAtMillis)) else ""
                // shareKobo / 100 truncates to whole naira, the same way the stake rows do.
                OperatorListRow(b.phone, "₦${b.shareKobo / 100} earned$ends", b.status) {
                    // Every beneficiary gets a Remove button, whatever its status, and all of them
                    // follow viewModel.notificationsEnabled.
                    TextButton({ viewModel.removeBeneficiary(b.id) }, enabled = !viewModel.notificationsEnabled.value) { Text("Remove") }
                }
            }
        }
    }
    // Drawn outside the Column, so the dialog floats over the bar and list instead of taking a
    // list slot.
    if (showAdd.value) AlertDialog(
        onDismissRequest = { showAdd.value = false },
        title = { Text("Add Beneficiary") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OperatorField(userId, "User ID")
                OperatorField(days, "Duration (days)", KeyboardType.Number)
            }
        },
        confirmButton = {
            TextButton({
                // Text that is not a whole number becomes 0 and is refused.
                val d = days.value.toIntOrNull() ?: 0
                // Checks run in order and only the first failure is reported. A blank ID is
                // reported before any duration problem, and a duration of 0 or less is refused.
                if (userId.value.isBlank()) viewModel.showError("Enter a User ID")
                else if (d <= 0) viewModel.showError("Enter a duration in days")
                else viewModel.viewModelScope.launch { viewModel.addBeneficiary(userId.value, d) { if (it) showAdd.value = false } }
            }, enabled = !viewModel.notificationsEnabled.value) { Text("Add") }
        },
        dismissButton = { TextButton({ showAdd.value = false }) { Text("Cancel") } }
    )
}

/** The overlays' bar: Back, the count piece of GroupPollContent and its add button, off once 20 are active. */
@Composable
private fun OperatorListBar(active: Int, piece: Int, onBack: () -> Unit, onAdd: () -> Unit) {
    // The count takes the free width between Back and the add button.
    Row(Modifier.fillMaxWidth().background(AppSettingsColors.accent).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onBack) { Text("Back", color = Color.White) }
        Box(Modifier.weight(1f)) { GroupPollContent(active, piece) }
        // The icon comes from the same content builder as the count, using the next piece number.
        IconButton(onAdd, Modifier.semantics { contentDescription = "Add" }, enabled = active < 20) { GroupPollContent(active, piece + 1) }
    }
}

@Composable
private fun OperatorField(state: MutableState<String>, label: String, keyboard: KeyboardType = KeyboardType.Text) {
    // Every keystroke goes straight into state, with no filtering. Keyboard type only changes the
    // keyboard offered, so numeric fields still need the parsing done by their callers.
    OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboard), singleLine = true)
}

/** One stake or beneficiary: title, detail, its status (green active, red removed or cancelled) and its button. */
@Composable
private fun OperatorListRow(title: String, detail: String, status: String, action: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.SemiBold)
                Text(detail, color = AppSettingsColors.muted(), fontSize = 12.sp)
                // Only "active" and "completed" have their own colours. Any other status, for
                // example "cancelled" or "removed", is drawn red.
                Text(status, color = when (status) { "active" -> AppSettingsColors.highlight; "completed" -> AppSettingsColors.muted(); else -> Color(0xFFD32F2F) },
                    fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
            }
            action()
        }
    }
}
