/*
 * Builds the Health tab as one scrolling column with six sections: blood pressure and sugar
 * readings, savings goals, doctors, an SOS sheet and medication reminders. Each section reads its
 * list from ChatViewModel and writes back through a view model call. Every text input is a
 * remembered MutableState string that the private Field helper binds to an OutlinedTextField.
 * Saves parse those strings first and clear them only once a valid value has been handed to a
 * coroutine. The opening LaunchedEffects start the reading and goal loads, and DoctorsSection and
 * SosSection start their own loads the same way.
 */
package app.chat.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.ui.theme.AppSettingsColors
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.LoadReviewsJob
import app.chat.viewmodel.SaveGoalRoutine
import app.chat.viewmodel.SugarReadingSaver
import app.chat.viewmodel.TopUpWalletCoroutine
import app.chat.viewmodel.saveBpReading
import com.drarito.chat.data.model.BpReading
import com.drarito.chat.data.model.SugarReading
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The Health tab below its three rows (the rest of the compiled HealthContent), in source form: the
 * BP and sugar readings as DialogContent and FormSubmitAction4 take them, and the health hub's
 * savings goals, doctors, SOS and medication reminders as HealthHubSheetContent shows them.
 */
@Composable
fun HealthContent(viewModel: ChatViewModel) {
    // Keyed on Unit, each effect runs once when HealthContent enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.observeHealthReadings() }
    LaunchedEffect(Unit) { viewModel.loadHealthGoals() }
    val systolic = remember { mutableStateOf("") }
    val diastolic = remember { mutableStateOf("") }
    val pulse = remember { mutableStateOf("") }
    val sugar = remember { mutableStateOf("") }
    // The unit and type chips start on the first entry of their lists, so a sugar reading always
    // carries a unit and a type even if no chip is tapped.
    val sugarUnit = remember { mutableStateOf("mg/dL") }
    val sugarType = remember { mutableStateOf("Fasting") }
    val goalName = remember { mutableStateOf("") }
    val goalTarget = remember { mutableStateOf("") }
    val medicine = remember { mutableStateOf("") }
    val hour = remember { mutableStateOf("") }
    val minute = remember { mutableStateOf("") }
    // Launches go to the view model's scope rather than a composition scope, so a save already
    // started keeps running if the tab leaves the screen.
    val scope = viewModel.viewModelScope
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Heading("Blood pressure")
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Field("Systolic", systolic, Modifier.weight(1f))
            Field("Diastolic", diastolic, Modifier.weight(1f))
            Field("Pulse", pulse, Modifier.weight(1f))
        }
        // Both pressures must be whole numbers; a blank or non-numeric pulse is kept as 0.
        Button(
            onClick = {
                val s = systolic.value.toIntOrNull()
                val d = diastolic.value.toIntOrNull()
                if (s != null && d != null) {
                    // Time and date come from one Calendar read taken at tap time, so the two
                    // fields of a reading agree; timestampMillis is read separately on the next
                    // line.
                    val (time, date) = readingTime()
                    val reading = BpReading(systolic = s, diastolic = d, pulse = pulse.value.toIntOrNull() ?: 0, time = time, date = date, timestampMillis = System.currentTimeMillis())
                    // The save runs asynchronously and the fields are cleared on the next line
                    // without waiting for it.
                    scope.launch { viewModel.saveBpReading(reading) }
                    systolic.value = ""; diastolic.value = ""; pulse.value = ""
                }
            },
            enabled = systolic.value.isNotBlank() && diastolic.value.isNotBlank()
        ) { Text("Save BP reading") }
        // asReversed gives a reversed view of the list, so the newest reading shows first;
        // readings [A, B, C] render as C, B, A.
        viewModel.bpReadings.value.asReversed().forEach {
            Text("${it.systolic}/${it.diastolic} mmHg · ${it.pulse} bpm · ${it.date} ${it.time}", color = AppSettingsColors.primary())
        }

        Heading("Blood sugar")
        Field("Sugar level", sugar, Modifier)
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Tapping a chip replaces the single state value, so exactly one unit is selected at a
            // time; the type row below works the same way.
            for (unit in listOf("mg/dL", "mmol/L")) FilterChip(sugarUnit.value == unit, { sugarUnit.value = unit }, { Text(unit) })
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (type in listOf("Fasting", "After meal", "Random")) FilterChip(sugarType.value == type, { sugarType.value = type }, { Text(type) })
        }
        Button(
            onClick = {
                val level = sugar.value.toFloatOrNull()
                if (level != null) {
                    val (time, date) = readingTime()
                    val reading = SugarReading(level = level, unit = sugarUnit.value, type = sugarType.value, time = time, date = date, timestampMillis = System.currentTimeMillis())
                    scope.launch { SugarReadingSaver(viewModel, reading).run() }
                    sugar.value = ""
                }
            },
            enabled = sugar.value.isNotBlank()
        ) { Text("Save sugar reading") }
        viewModel.sugarReadings.value.asReversed().forEach {
            // %.1f shows one decimal, so 5.56 displays as 5.6 and 112 as 112.0; without a Locale
            // argument, the decimal separator follows the device default.
            Text(String.format("%.1f %s · %s · %s %s", it.level, it.unit, it.type, it.date, it.time), color = AppSettingsColors.primary())
        }

        Heading("Health Savings \uD83C\uDFAF")
        viewModel.healthGoals.value.forEach { goal ->
            val amount = remember(goal.goalId) { mutableStateOf("") }
            Text(goal.name, color = AppSettingsColors.primary(), fontWeight = FontWeight.Bold)
            // Integer division by 100 drops the kobo, so 150050 kobo shows as ₦1,500; %,d inserts
            // the default locale's grouping separators.
            Text(String.format("\u20a6%,d of \u20a6%,d saved", goal.savedKobo / 100, goal.targetKobo / 100), color = AppSettingsColors.muted())
            Row(verticalAlignment = Alignment.CenterVertically) {
                Field("Amount", amount, Modifier.weight(1f))
                // As the goal card's save: only digits count, and under ₦100 nothing is sent.
                TextButton(onClick = {
                    val digits = amount.value.filter { it.isDigit() }.toLongOrNull() ?: 0L
                    val token = viewModel.xmppToken()
                    if (digits >= 100L) {
                        // The token is checked only after the amount passes. A missing token shows
                        // the error, and the box is cleared in both branches.
                        if (token == null) viewModel.showError("Not signed in")
                        else scope.launch { SaveGoalRoutine(token, viewModel, goal.goalId, digits).run(); viewModel.loadHealthGoals() }
                        amount.value = ""
                    }
                }) { Text("Save") }
                // Withdraw needs no amount, only a token; without a token it returns early with
                // the error.
                TextButton(onClick = {
                    val token = viewModel.xmppToken() ?: return@TextButton viewModel.showError("Not signed in")
                    scope.launch { TopUpWalletCoroutine(viewModel, token, goal.goalId); viewModel.loadHealthGoals() }
                }) { Text("Withdraw") }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Field("Goal name", goalName, Modifier.weight(1.4f))
            Field("Target amount", goalTarget, Modifier.weight(1f))
        }
        // Both strings are passed unparsed, so any checking of the name and target happens in
        // createHealthGoal; the fields are not cleared here.
        Button(onClick = { viewModel.createHealthGoal(goalName.value, goalTarget.value) }) { Text("Create savings goal") }

        DoctorsSection(viewModel)
        SosSection(viewModel)

        Heading("Medication Reminders \uD83D\uDC8A")
        // Each entry of disappearingOptions supplies a reminder's name, hour, minute and enabled
        // flag; Pause or Resume and Delete hand the whole entry back to the view model.
        viewModel.disappearingOptions.value.forEach { reminder ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(if (reminder.enabled) "\uD83D\uDC8A" else "⏸", fontSize = 18.sp)
                Column(Modifier.weight(1f).padding(start = 8.dp)) {
                    Text(reminder.name, color = AppSettingsColors.primary())
                    // %02d pads both parts, so hour 7 and minute 5 show as "07:05 daily".
                    Text(String.format("%02d:%02d daily", reminder.hour, reminder.minute), color = AppSettingsColors.muted(), fontSize = 12.sp)
                }
                TextButton(onClick = { viewModel.toggleMedReminder(reminder) }) { Text(if (reminder.enabled) "Pause" else "Resume") }
                TextButton(onClick = { viewModel.deleteMedReminder(reminder) }) { Text("Delete") }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Field("Medication", medicine, Modifier.weight(1.6f))
            Field("HH", hour, Modifier.weight(0.6f))
            Field("MM", minute, Modifier.weight(0.6f))
        }
        // Hour and minute are passed as raw strings, like the goal fields; parsing them is left to
        // addMedReminder.
        Button(onClick = { viewModel.addMedReminder(medicine.value, hour.value, minute.value) }) { Text("Add reminder") }
    }
}

/** The hub's paid consultations: the roster's doctors (LoadReviewsJob), each with its fee and Book. */
@Composable
private fun DoctorsSection(viewModel: ChatViewModel) {
    // Runs once on entry; with no token, LoadReviewsJob is not created and nothing is requested.
    LaunchedEffect(Unit) { viewModel.xmppToken()?.let { LoadReviewsJob(it, viewModel)() } }
    Heading("Talk to a Doctor \uD83E\uDE7A")
    viewModel.doctors.value.forEach { doctor ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("\uD83E\uDE7A", fontSize = 22.sp)
            Column(Modifier.weight(1f).padding(start = 10.dp)) {
                Text(doctor.name, color = AppSettingsColors.primary(), fontWeight = FontWeight.SemiBold)
                // The specialty is joined to the pattern before format, so the fee fills the
                // single %,d; a feeKobo of 500000 gives "<specialty> • ₦5,000".
                Text((doctor.specialty + " • ₦%,d").format(doctor.feeKobo / 100), color = AppSettingsColors.muted(), fontSize = 12.sp)
            }
            Button(onClick = { viewModel.bookConsult(doctor) }) { Text("Book") }
        }
    }
    if (viewModel.doctors.value.isEmpty()) Text("Doctor roster is being set up — check back soon.", color = AppSettingsColors.muted(), fontSize = 13.sp)
}

/**
 * The hub's Emergency SOS card and its sheet: the picked contacts are alerted with this device's
 * position, asked for the location permission first (LocationPermissionCallback).
 */
@Composable
private fun SosSection(viewModel: ChatViewModel) {
    val context = LocalContext.current
    val open = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    // The picked uids are held as an immutable Set that is replaced on each toggle, so Compose
    // sees a new value and redraws the checkboxes.
    val selected = remember { mutableStateOf(setOf<String>()) }
    // Holds the (uids, note) pair while a permission answer is awaited. LocationPermissionCallback
    // receives this state, and the launcher result below consumes it.
    val pendingRequest = remember { mutableStateOf<Any?>(null) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Sent with or without the permission: without it the alert says the location is unavailable.
        val (uids, note) = pendingRequest.value as? Pair<*, *> ?: return@rememberLauncherForActivityResult
        pendingRequest.value = null
        viewModel.sendSosAlert(0.0, 0.0, note as String, (uids as List<*>).map { it.toString() })
    }
    // Remembered per viewModel, so the same callback, holding the launcher and pendingRequest, is
    // reused across recompositions.
    val sendSos = remember(viewModel) { LocationPermissionCallback(viewModel, context, permissionLauncher, pendingRequest) }
    val contacts = viewModel.contactsState.collectAsState().value
    // Fills contactsState once, from the first emission of observeOtherUsers, and then stops
    // collecting; later changes reach this list only when the section re-enters composition.
    LaunchedEffect(Unit) { viewModel.contactsState.value = viewModel.chatRepository.observeOtherUsers().first() }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("Emergency SOS", color = AppSettingsColors.primary(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text("Alert your trusted contacts with your live location", color = AppSettingsColors.muted(), fontSize = 12.sp)
        }
        // The SOS button toggles the sheet, so a second tap closes it without sending.
        Button(onClick = { open.value = !open.value }) { Text("SOS") }
    }
    // An early return from a composable skips the rest of it, so the sheet exists only while open.
    // Because message and selected are remembered above this return, a closed and reopened sheet
    // keeps the earlier text and picks.
    if (!open.value) return
    Text("Your live location will be sent to the contacts you pick.", color = AppSettingsColors.muted(), fontSize = 13.sp)
    Field("Message (optional)", message, Modifier)
    Text("Also alert in this SOS:", color = AppSettingsColors.muted(), fontSize = 13.sp)
    // Only the first 15 contacts are offered; anyone further down the list cannot be picked here.
    contacts.take(15).forEach { user ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(user.uid in selected.value, { selected.value = if (it) selected.value + user.uid else selected.value - user.uid })
            Text(user.emoji + " " + user.name, color = AppSettingsColors.primary())
        }
    }
    // Disabled until at least one contact is picked. The sheet closes at once, before any
    // permission answer arrives, and the picks and message are kept.
    Button(onClick = { sendSos(selected.value.toList(), 0.0, 0.0, message.value); open.value = false }, enabled = selected.value.isNotEmpty()) { Text("Send SOS") }
}

@Composable
private fun Heading(text: String) = Text(text, color = AppSettingsColors.primary(), fontSize = 16.sp, fontWeight = FontWeight.Bold)

/**
 * Single-line, and every edit is written straight back to the given state; this is how each input
 * above stays in its remembered string.
 */
@Composable
private fun Field(label: String, state: MutableState<String>, modifier: Modifier) =
    OutlinedTextField(state.value, { state.value = it }, modifier, label = { Text(label) }, singleLine = true)

/** The reading's zero-padded 24-hour time and its date in the device's language ("21:05", "Mar 7"). */
private fun readingTime(): Pair<String, String> {
    // HOUR_OF_DAY runs from 0 to 23, so 9 pm gives "21"; one Calendar instance feeds both strings,
    // so time and date come from the same instant.
    val now = Calendar.getInstance()
    return String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)) to
        SimpleDateFormat("MMM d", Locale.getDefault()).format(now.time)
}
