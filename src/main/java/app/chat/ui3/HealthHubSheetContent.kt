/*
 * Builds the scrolling body of a health hub sheet from lists and text holders supplied by its
 * caller, and every button built here calls a ChatViewModel method. Goals, doctors and reminders
 * come from the constructor lists. Consultations, the doctor profile, the doctor application, the
 * request inbox and the submitting flag are read from viewModel state each time invoke composes.
 * Each text field reads and writes one MutableState<String>, and the matching button passes those
 * current strings to a viewModel method, so the caller owns the typed text. The doctor section
 * shows exactly one of three layouts, chosen from the profile and application values.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.Doctor
import app.api.HealthGoal
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.MedReminder
import com.drarito.chat.data.model.FeatureSubscription

/**
 * Content of the health hub bottom sheet: health savings goals, doctor consultations,
 * the doctor practice section and medication reminders.
 *
 * [invoke] runs inside the sheet's `ColumnScope`.
 */
class HealthHubSheetContent(
    private val progressItems: List<HealthGoal>,
    private val viewModel: ChatViewModel,
    private val doctors: List<Doctor>,
    private val reminders: List<MedReminder>,
    private val goalState: MutableState<String>,
    private val savingsState: MutableState<String>,
    private val headlineState: MutableState<String>,
    private val subscriptionState: MutableState<FeatureSubscription?>,
    private val applicationNameState: MutableState<String>,
    private val bioState: MutableState<String>,
    private val practiceNameState: MutableState<String>,
    private val specialtyState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val noteState: MutableState<String>
) {
    /** Scrollable sheet body. */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // HEALTH SAVINGS / ESCROW
        Column(
            Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 32.dp)
        ) {
            // The enclosing Column puts the horizontal padding outside verticalScroll and the 32dp
            // bottom padding inside it, so that gap scrolls with the content and the last button
            // can be scrolled clear of the sheet's lower edge.
            Text(
                "iHealth Hub \uD83D\uDC9A",
                color = getColorSuccess(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                "Save for health • See a doctor • Never miss meds",
                color = getColorDanger(), fontSize = 13.sp
            )
            Spacer(Modifier.height(14.dp))

            Surface(
                Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                color = ChatScreens.colorMuted.copy(alpha = 0.08f)
            ) {
                // This card gets only the viewModel; the per-goal cards below are drawn separately
                // from progressItems.
                SavingsSummaryCard(viewModel)
            }
            Spacer(Modifier.height(16.dp))
            Text(
                "Health Savings \uD83C\uDFAF",
                color = getColorSuccess(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                "Money you set aside is held safely in escrow — withdraw anytime.",
                color = getColorDanger(), fontSize = 12.sp
            )
            Spacer(Modifier.height(8.dp))
            // pct is the whole-number share of the target already saved, truncated by integer
            // division: 2500 saved of 10000 gives 25, 1 of 3 gives 33, and a target of 0 or less
            // gives 0 instead of dividing by zero. Nothing caps it, so 15000 of 10000 gives 150.
            progressItems.forEach { g ->
                val pct = if (g.targetKobo > 0) ((g.savedKobo * 100) / g.targetKobo).toInt() else 0
                Surface(
                    Modifier.fillMaxWidth().padding(vertical = 5.dp),
                    shape = RoundedCornerShape(14.dp),
                    color = getColorWarning()
                ) {
                    // The same goalState holder is handed to every goal card.
                    CallPromptContent(g, pct, viewModel, goalState)
                }
            }

            Spacer(Modifier.height(8.dp))
            // The weights split the width left after the 6dp spacer 1.4 to 1, so the name field
            // takes about 58% and the amount field about 42%.
            Row {
                // The goal name is kept in savingsState and the target amount in headlineState;
                // createHealthGoal below receives them in that order.
                TextField(
                    savingsState.value,
                    { savingsState.value = it },
                    modifier = Modifier.weight(1.4f),
                    label = { Text("Goal name") },
                    singleLine = true
                )
                Spacer(Modifier.width(6.dp))
                TextField(
                    headlineState.value,
                    { headlineState.value = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("Target amount") },
                    singleLine = true
                )
            }
            Spacer(Modifier.height(6.dp))
            // Both strings are passed exactly as typed, so empty or non-numeric text reaches
            // createHealthGoal unchanged, and the fields are not cleared here.
            Button(
                onClick = {
                    viewModel.createHealthGoal(
                        savingsState.value,
                        headlineState.value
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = ChatScreens.colorBrand)
            ) {
                Text("Create savings goal")
            }
            Spacer(Modifier.height(16.dp))

            // PAID CONSULTATIONS
            Text(
                "Talk to a Doctor \uD83E\uDE7A",
                color = getColorSuccess(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text("Paid consultations via secure chat", color = getColorDanger(), fontSize = 12.sp)

            /** Subscription status indicator */
            val sub = subscriptionState.value
            // This default offer text stays unless a subscription exists and one of the two
            // branches below matches, so an expired trial, a lapsed period or any other status
            // string also shows it.
            var subText = "Subscription needed — 14-day free trial available"
            if (sub != null) {
                val now = System.currentTimeMillis()
                // Both branches require the end time to be strictly later than now, so a trial
                // ending exactly now falls through to the default text.
                if (sub.status == "trial" && sub.trialEndsAtMillis > now) {
                    // Days left are rounded up by adding one after integer division by the
                    // milliseconds in a day: 1.5 days left gives 1 + 1 = 2, one hour left gives 1,
                    // and exactly 2 days left gives 3.
                    val days = (sub.trialEndsAtMillis - now) / 86_400_000L + 1
                    subText = String.format("\uD83C\uDD93 Free trial: %d days left", days)
                } else if (sub.status == "active" && sub.currentPeriodEndMillis > now) {
                    // Uses the same rounding as the trial branch, measured to
                    // currentPeriodEndMillis, and is only reached when the trial branch does not
                    // match.
                    val days = (sub.currentPeriodEndMillis - now) / 86_400_000L + 1
                    subText = String.format("\u2705 Subscription active: %d days left", days)
                }
            }
            Text(
                subText,
                color = ChatScreens.colorBrand,
                fontSize = 12.sp
            )

            Spacer(Modifier.height(8.dp))
            // One card per entry in the constructor's doctor list; each card gets the viewModel
            // and that Doctor.
            doctors.forEach { d ->
                Surface(
                    Modifier.fillMaxWidth().padding(vertical = 5.dp),
                    shape = RoundedCornerShape(14.dp),
                    color = getColorWarning()
                ) {
                    StateSetter(viewModel, d)
                }
            }
            // With an empty list this notice replaces the cards, so the section is not left blank
            // under its heading.
            if (doctors.isEmpty()) {
                Text(
                    "Doctor roster is being set up — check back soon.",
                    color = getColorDanger(), fontSize = 13.sp
                )
            }

            // USER: MY CONSULTATIONS
            val myConsults = viewModel.doctorsFlow.value
            // The value held in viewModel.doctorsFlow is listed as the user's own consultations;
            // when it is empty the whole block, heading included, is skipped.
            if (myConsults.isNotEmpty()) {
                Spacer(Modifier.height(14.dp))
                Text(
                    "My Consultations \uD83D\uDCCB",
                    color = getColorSuccess(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(6.dp))
                // Each item goes to BookingCardContent with 0 as its first argument; the inbox
                // below calls the same composable with 1.
                myConsults.forEach { consult ->
                    Surface(
                        Modifier.fillMaxWidth().padding(vertical = 5.dp),
                        shape = RoundedCornerShape(14.dp),
                        color = getColorWarning()
                    ) { BookingCardContent(0, consult, viewModel) }
                }
            }

            // DOCTOR MODE / CONSULTATION REQUEST INBOX
            val doctorProfile = viewModel.groupCallState.value
            // doctorProfile comes from viewModel.groupCallState and application from
            // viewModel.orders. A profile shows the practice card and inbox, a pending application
            // without a profile shows a notice, and anything else shows the application form.
            val application = viewModel.orders.value
            Spacer(Modifier.height(14.dp))
            // A profile takes precedence over any application status, so the form and the pending
            // notice never appear alongside the practice card.
            if (doctorProfile != null) {
                Text(
                    "Your Practice \uD83E\uDE7A",
                    color = getColorSuccess(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(6.dp))
                Surface(
                    Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    color = getColorWarning()
                ) {
                    RosterProfileCard(doctorProfile, viewModel)
                }
                // The request inbox, read from viewModel.blockedUsersState, is only consulted in
                // the profile branch; an empty list hides its heading as well.
                val inbox = viewModel.blockedUsersState.value
                if (inbox.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "Consultation Requests \uD83D\uDCE5",
                        color = getColorSuccess(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    inbox.forEach { c ->
                        Surface(
                            Modifier.fillMaxWidth().padding(vertical = 5.dp),
                            shape = RoundedCornerShape(14.dp),
                            color = getColorWarning()
                        ) {
                            BookingCardContent(1, c, viewModel)
                        }
                    }
                }
            } else if (application != null && application.status == "pending") {
                // Only the exact status "pending" shows this notice; rejected, unknown or absent
                // applications fall through to the form.
                Surface(
                    Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    color = getColorWarning()
                ) {
                    Text("Pending review", color = ChatScreens.colorBrand)
                }
            } else {
                Text(
                    "Are you a doctor? \uD83E\uDE7A",
                    color = getColorSuccess(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                // Only the "rejected" status adds the reapply note; with no application at all the
                // form appears without it.
                if (application != null && application.status == "rejected") {
                    Text(
                        "Your previous application wasn't approved — you can reapply below.",
                        color = ChatScreens.colorMuted,
                        fontSize = 12.sp
                    )
                }
                Spacer(Modifier.height(6.dp))
                // In this form, Full name is kept in applicationNameState, Specialty in bioState,
                // Fee in practiceNameState, License number in specialtyState and About you in
                // phoneState; applyAsDoctor receives them in that same order.
                TextField(
                    applicationNameState.value,
                    { applicationNameState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Full name") },
                    singleLine = true
                )
                Spacer(Modifier.height(6.dp))
                Row {
                    TextField(
                        bioState.value,
                        { bioState.value = it },
                        modifier = Modifier.weight(1.4f),
                        label = { Text("Specialty") },
                        singleLine = true
                    )
                    Spacer(Modifier.width(6.dp))
                    TextField(
                        practiceNameState.value,
                        { practiceNameState.value = it },
                        modifier = Modifier.weight(1f),
                        label = { Text("Fee") },
                        singleLine = true
                    )
                }
                Spacer(Modifier.height(6.dp))
                TextField(
                    specialtyState.value,
                    { specialtyState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("License number") },
                    singleLine = true
                )
                Spacer(Modifier.height(6.dp))
                // singleLine is not set here, so this is the only field in the form that can wrap
                // onto several lines.
                TextField(
                    phoneState.value, { phoneState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("About you") }
                )
                Spacer(Modifier.height(6.dp))
                // The button is disabled while doctorApplicationSubmitting is true, so it cannot
                // be tapped again while that flag is set; the five strings go to applyAsDoctor as
                // typed.
                Button(
                    onClick = {
                        viewModel.applyAsDoctor(
                            applicationNameState.value,
                            bioState.value,
                            practiceNameState.value,
                            specialtyState.value,
                            phoneState.value
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !viewModel.doctorApplicationSubmitting.value,
                    colors = ButtonDefaults.buttonColors(containerColor = ChatScreens.colorInfo)
                ) {
                    // The label is built from the viewModel rather than fixed here.
                    DoctorApplyButtonLabel(viewModel)
                }
                Text(
                    "Set your own fee — you keep 90%, Brightcare takes 10%. Approved practices appear publicly and patients book instantly.",
                    color = getColorDanger(),
                    fontSize = 11.sp
                )
            }
            Spacer(Modifier.height(16.dp))

            // MEDICATION REMINDERS
            Text(
                "Medication Reminders \uD83D\uDC8A",
                color = getColorSuccess(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            // Each row passes the same reminder object to both the toggle and the delete calls.
            reminders.forEach { rem ->
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // isEnabled() chooses the pill icon for active reminders and the pause sign
                    // for paused ones.
                    Text(if (rem.isEnabled()) "\uD83D\uDC8A" else "⏸", fontSize = 18.sp)
                    Spacer(Modifier.width(8.dp))
                    Column(Modifier.weight(1f)) {
                        Text(rem.name, color = getColorSuccess(), fontSize = 14.sp)
                        // Hour and minute are zero-padded to two digits, so hour 8 and minute 5
                        // render as "08:05 daily".
                        Text(
                            String.format(
                                "%02d:%02d daily",
                                rem.hour,
                                rem.minute
                            ), color = getColorDanger(), fontSize = 12.sp
                        )
                    }
                    // The toggle button's text comes from the reminder itself rather than being
                    // fixed.
                    TextButton(onClick = { viewModel.toggleMedReminder(rem) }) {
                        ReminderToggleLabel(rem)
                    }
                    TextButton(onClick = { viewModel.deleteMedReminder(rem) }) {
                        Text("Delete")
                    }
                }
            }
            Spacer(Modifier.height(6.dp))

            // ADD REMINDER
            Row {
                // The medication name is kept in dateState, the hour in amountState and the minute
                // in noteState. The 1.6, 0.6 and 0.6 weights give the name about 57% of the shared
                // width and each time field about 21%.
                TextField(
                    dateState.value,
                    { dateState.value = it },
                    modifier = Modifier.weight(1.6f),
                    label = { Text("Medication") },
                    singleLine = true
                )
                Spacer(Modifier.width(6.dp))
                TextField(
                    amountState.value,
                    { amountState.value = it },
                    modifier = Modifier.weight(0.6f),
                    label = { Text("HH") },
                    singleLine = true
                )
                Spacer(Modifier.width(6.dp))
                TextField(
                    noteState.value,
                    { noteState.value = it },
                    modifier = Modifier.weight(0.6f),
                    label = { Text("MM") },
                    singleLine = true
                )
            }
            Spacer(Modifier.height(6.dp))
            // All three values reach addMedReminder as raw strings; nothing here checks that HH
            // and MM are numbers or in range, and the fields keep their text afterwards.
            Button(
                onClick = {
                    viewModel.addMedReminder(
                        dateState.value,
                        amountState.value,
                        noteState.value
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = ChatScreens.colorBrand)
            ) {
                Text("Add reminder")
            }
            // This final 16dp gap adds to the 32dp bottom padding of the scrolling Column.
            Spacer(Modifier.height(16.dp))
        }
    }
}
