/*
 * Renders the telemedicine consultation screens. A top-level screen loads consultations once and
 * collects the patient and doctor lists from the view model. It shows one of two list views,
 * switched by a tab strip that only doctors see. Each list splits consultations by status string
 * into at most one current item, rendered as a full card, and a history rendered as compact rows;
 * the doctor list also shows pending requests with an accept action. Actions such as join,
 * complete, cancel, accept, request, save profile, photo upload and dispute are forwarded to the
 * view model or the onJoinCall callback, while dialog visibility and form fields live in
 * remembered Compose state.
 */
package app.chat.ui2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.viewmodel.ChatViewModel
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.local.UiHelpers
import com.drarito.chat.data.model.Consultation
import com.drarito.chat.data.model.User

/**
 * Fixed specialty choices in display order. The first entry is the default selection in each form
 * here. The raw English value is what gets passed to the view model, while
 * UiHelpers.localizeSpecialty supplies the label shown.
 */
val specialties: List<String> =
    listOf(
        "General Practice",
        "Pediatrics",
        "Gynecology",
        "Dermatology",
        "Mental Health",
        "Internal Medicine",
        "ENT",
        "Other",
    )

/**
 * Shows one active or pending consultation with the actions its status allows. accepted or
 * in_progress gets Join, End consultation and a dispute control; requested gets only Cancel; any
 * other status gets no actions. isPatient true shows the patient's name and hides Cancel, which is
 * how the doctor list calls it. isPatient false shows the doctor's name and offers Cancel on a
 * pending request.
 */
@Composable
fun ConsultationCard(
    viewModel: ChatViewModel,
    consultation: Consultation,
    isPatient: Boolean,
    onJoinCall: (String, Boolean) -> Unit,
) {
    // Dialog visibility is local to this card, so each card in a list opens its own dispute
    // dialog; the dialog's dismiss callback resets this flag.
    var showDisputeDialog by remember { mutableStateOf(false) }
    // Any status other than the two named ones, in_progress included, falls to the in-progress
    // label.
    val statusLabel =
        when (consultation.status) {
            "requested" -> StringResources.localized("telemed_waiting")
            "accepted" -> StringResources.localized("telemed_doctor_ready")
            else -> StringResources.localized("telemed_in_progress")
        }
    androidx.compose.foundation.layout
        .Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16))
                    .background(ChatTheme.glassTintBorderValue())
                    .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                statusLabel,
                color = ChatTheme.secondaryTextColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                if (isPatient) consultation.patientName else consultation.doctorName,
                color = ChatTheme.mutedTextColor(),
                fontSize = 14.sp,
            )
            // Blank specialties are skipped rather than shown as an empty line.
            if (!consultation.specialty.isBlank()) {
                Text(
                    UiHelpers.localizeSpecialty(consultation.specialty),
                    color = ChatTheme.typingStatusColor(),
                    fontSize = 12.sp,
                )
            }
            Text(consultation.symptoms, color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
            when (consultation.status) {
                "accepted", "in_progress" -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // The second argument is true only when a current user exists and is a
                        // doctor; a null user counts as not a doctor.
                        Button(
                            onClick = { onJoinCall(consultation.id, viewModel.currentUser?.isDoctor == true) },
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryButtonColor),
                        ) {
                            Text(StringResources.localized("global_join"))
                        }
                        // Disabled while the view model reports a consultation action running,
                        // which blocks repeated taps until that action finishes.
                        OutlinedButton(
                            onClick = { viewModel.completeConsultation(consultation.id) },
                            modifier = Modifier.weight(1f),
                            enabled = !viewModel.consultationActionInProgress.value,
                        ) {
                            Text(StringResources.localized("telemed_end_consultation"))
                        }
                    }
                    // A blank disputeId means no dispute exists yet, so the button is offered.
                    // Once an id is set, the card shows a fixed notice instead and offers no
                    // second dispute.
                    if (consultation.disputeId.isBlank()) {
                        TextButton(
                            onClick = { showDisputeDialog = true },
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(StringResources.localized("global_dispute"))
                        }
                    } else {
                        Text(
                            text = "\u2696\ufe0f Dispute raised \u2014 awaiting admin review",
                            modifier = Modifier.padding(top = 4.dp),
                            color = ChatTheme.primaryColorValue,
                            fontSize = 12.sp,
                        )
                    }
                }
                "requested" -> {
                    // Only a caller passing isPatient false, the patient list, sees Cancel for a
                    // pending request; it shares the same in-progress lock as End consultation.
                    if (!isPatient) {
                        OutlinedButton(
                            onClick = { viewModel.cancelConsultation(consultation.id) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !viewModel.consultationActionInProgress.value,
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = ChatTheme.secondaryActionColor),
                        ) {
                            Text(StringResources.localized("global_cancel"))
                        }
                    }
                }
            }
            // The dialog receives the kind "consultation" and this id, and its dismiss callback
            // clears the flag.
            if (showDisputeDialog) {
                ShowDisputeDialog(viewModel, "consultation", consultation.id) { showDisputeDialog = false }
            }
        }
}

/**
 * Edits the current user's doctor profile in a full-width dialog. Fields are seeded once through
 * remember without keys, so later changes to currentUser do not refresh them while the dialog
 * stays open. A photo is uploaded as soon as it is picked, and only the resulting URL is kept.
 * Save sends all four values and closes the dialog from the view model's completion callback.
 */
@Composable
fun DoctorProfileDialog(
    viewModel: ChatViewModel,
    onDismiss: () -> Unit,
) {
    // Fields start from the doctor profile stored on the current user.
    val user: User? = viewModel.currentUser
    // A missing or blank stored specialty falls back to the first option; for example,
    // doctorSpecialty "" gives "General Practice".
    var specialty by remember {
        mutableStateOf<String>(
            user?.doctorSpecialty?.takeIf { !it.isBlank() } ?: specialties.first(),
        )
    }
    var bio by remember {
        mutableStateOf<String>(user?.doctorBio ?: "")
    }
    var licenseNumber by remember {
        mutableStateOf<String>(user?.doctorLicenseNumber ?: "")
    }
    var photoUrl by remember {
        mutableStateOf<String>(user?.doctorPhotoUrl ?: "")
    }
    var saving by remember { mutableStateOf(false) }
    // A null uri means nothing was picked, so nothing is uploaded and photoUrl keeps its old
    // value.
    val photoPicker =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                viewModel.uploadDoctorPhoto(uri) { url -> photoUrl = url }
            }
        }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .clip(RoundedCornerShape(16))
                    .background(ChatTheme.glassTintBorderValue())
                    .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The title shows the stored specialty, not the one currently selected below.
            Text(
                user?.doctorSpecialty ?: "Doctor profile",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The selected option is marked only by bold text; tapping another option replaces the
            // selection.
            specialties.forEach { option ->
                TextButton(onClick = { specialty = option }) {
                    Text(
                        UiHelpers.localizeSpecialty(option),
                        fontWeight = if (option == specialty) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
            OutlinedTextField(
                value = licenseNumber,
                onValueChange = { licenseNumber = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("License number") },
            )
            OutlinedTextField(
                value = bio,
                onValueChange = { bio = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Bio") },
            )
            // The label depends only on whether a URL is held, so after a successful upload it
            // switches to Change photo.
            TextButton(onClick = { photoPicker.launch("image/*") }) {
                Text(if (photoUrl.isBlank()) "Upload photo" else "Change photo")
            }
            // saving disables the button from the tap until the view model's callback runs. That
            // callback both clears the flag and dismisses, so the dialog closes only after the
            // save reports back.
            Button(
                onClick = {
                    saving = true
                    viewModel.saveDoctorProfile(specialty, bio, licenseNumber, photoUrl) {
                        saving = false
                        onDismiss()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !saving,
            ) {
                Text("Save")
            }
        }
    }
}

/**
 * Doctor-side list. The top shows the single active consultation with the latest acceptedAtMillis.
 * Pending requests follow, newest created first, each with Accept while nothing is active.
 * Consultations with any other status come last as rows, newest first. If more than one
 * consultation is active, only the latest accepted one appears, because the others match neither
 * the requested filter nor the history filter.
 */
@Composable
fun DoctorConsultationList(
    viewModel: ChatViewModel,
    consultations: List<Consultation>,
    onJoinCall: (String, Boolean) -> Unit,
) {
    val user = viewModel.currentUser
    val requested =
        consultations.filter { consultation ->
            consultation.status == "requested"
        }
    // For createdAtMillis 100, 300 and 200, the order is 300, 200, 100.
    val newestRequested = requested.sortedByDescending { it.createdAtMillis }
    val active =
        consultations.filter { consultation ->
            consultation.status in listOf("accepted", "in_progress")
        }
    // This is null on an empty active list, which hides the top card and enables Accept on every
    // request.
    val maxOrNull = active.maxByOrNull { it.acceptedAtMillis }
    val current: Consultation? = maxOrNull
    val others =
        consultations.filter { consultation ->
            consultation.status !in listOf("requested", "accepted", "in_progress")
        }
    val newestOthers = others.sortedByDescending { it.createdAtMillis }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (current != null) {
            item { ConsultationCard(viewModel, current, true, onJoinCall) }
        }
        items(newestRequested) { consultation ->
            ConsultationCard(viewModel, consultation, true, onJoinCall)
            // Accept is offered only when the signed-in user is a doctor and has nothing active,
            // so this list lets a doctor take on one consultation at a time.
            if (user != null && user.isDoctor && current == null) {
                Button(
                    onClick = { viewModel.acceptConsultation(consultation.id) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(StringResources.localized("global_accept"))
                }
            }
        }
        // History rows show the patient's name because true is passed as isPatient.
        items(newestOthers) { consultation ->
            ConsultationRow(consultation, true)
        }
    }
}

/**
 * Compact history line. The left side holds the counterpart's name and a status label, the right
 * side holds the fee, and a thin divider follows. Statuses without a mapped label are shown as
 * their raw string.
 */
@Composable
fun ConsultationRow(
    consultation: Consultation,
    isPatient: Boolean,
) {
    val title = if (isPatient) consultation.patientName else consultation.doctorName
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        androidx.compose.foundation.layout
            .Column {
                Text(title, fontSize = 14.sp, color = ChatTheme.secondaryTextColor())
                val statusLabel =
                    when (consultation.status) {
                        "completed" -> StringResources.localized("telemed_completed")
                        "cancelled" -> StringResources.localized("telemed_cancelled_refunded")
                        "no_doctor_available" -> StringResources.localized("telemed_no_doctor_refunded")
                        else -> consultation.status
                    }
                Text(statusLabel, color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
            }
        // The fee is stored in kobo and shown in whole naira.
        val feeLabel = "\u20a6" + "%,d".format(consultation.feeKobo / 100)
        // feeKobo 250050 becomes 2500 by integer division, giving "₦2,500" with the default
        // locale's grouping separator; leftover kobo are dropped, not rounded.
        Text(
            text = feeLabel,
            color = ChatTheme.typingStatusColor(),
            fontSize = 13.sp,
        )
    }
    Divider(thickness = 0.5.dp, color = ChatTheme.accentColorValue())
}

/**
 * Patient-side list. If any consultation is requested, accepted or in_progress, the most recently
 * created one is shown as a card and the request form is hidden. Otherwise the form for picking a
 * specialty and describing symptoms is shown. History rows follow in the order the list arrives,
 * unsorted, with the doctor's name.
 */
@Composable
fun PatientConsultationList(
    viewModel: ChatViewModel,
    consultations: List<Consultation>,
    onJoinCall: (String, Boolean) -> Unit,
) {
    val active =
        consultations.filter { consultation ->
            consultation.status in listOf("requested", "accepted", "in_progress")
        }
    // This picks by createdAtMillis, unlike the doctor list's acceptedAtMillis, so a newer pending
    // request outranks an older accepted one.
    val maxOrActive = active.maxByOrNull { it.createdAtMillis }
    val current: Consultation? = maxOrActive
    // Form state is remembered in this function rather than inside the LazyColumn item, so it
    // survives the form item scrolling off-screen.
    var specialty by remember {
        mutableStateOf<String>(specialties.first())
    }
    var submitting by remember { mutableStateOf(false) }
    var symptoms by remember { mutableStateOf("") }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (current != null) {
            item { ConsultationCard(viewModel, current, false, onJoinCall) }
        } else {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    specialties.forEach { option ->
                        TextButton(onClick = { specialty = option }) {
                            Text(
                                UiHelpers.localizeSpecialty(option),
                                fontWeight = if (option == specialty) FontWeight.Bold else FontWeight.Normal,
                            )
                        }
                    }
                    OutlinedTextField(
                        value = symptoms,
                        onValueChange = { symptoms = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Symptoms") },
                    )
                    // Enabled only when symptoms hold a non-blank character and no request is
                    // pending; the view model's callback re-enables it. If the new request reaches
                    // the list with status requested, current becomes non-null and its card
                    // replaces this form.
                    Button(
                        onClick = {
                            submitting = true
                            viewModel.requestConsultation(symptoms, specialty) { submitting = false }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !submitting && symptoms.isNotBlank(),
                    ) {
                        Text("Request consultation")
                    }
                }
            }
        }
        items(
            consultations.filter { consultation ->
                consultation.status !in listOf("requested", "accepted", "in_progress")
            },
        ) { consultation ->
            ConsultationRow(consultation, false)
        }
    }
}

/**
 * Entry screen for consultations. It loads both lists once when first composed and collects them
 * as state, so the lists recompose on each emission. It shows the patient list unless a doctor has
 * chosen the Doctor tab. The top bar action opens the profile dialog for doctors and the
 * application dialog for everyone else.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConsultationsScreen(
    viewModel: ChatViewModel,
    onBack: () -> Unit,
    onJoinCall: (String, Boolean) -> Unit,
) {
    // Keyed on Unit, so the load runs once when the screen enters composition and again only if
    // the screen leaves composition and returns.
    LaunchedEffect(Unit) {
        viewModel.loadConsultations()
    }
    val user = viewModel.currentUser
    val patientConsultations by viewModel.patientConsultations.collectAsState()
    val doctorConsultations by viewModel.doctorConsultations.collectAsState()
    var showBackDialog by remember { mutableStateOf(false) }
    var showBecomeDoctor by remember { mutableStateOf(false) }
    var selectedTab by remember { mutableStateOf(0) }
    androidx.compose.foundation.layout
        .Column(modifier = Modifier.fillMaxSize().background(ChatTheme.backgroundColor())) {
            TopAppBar(
                title = { Text(StringResources.localized("telemed_title")) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (user != null && user.isDoctor) {
                        // showBackDialog controls DoctorProfileDialog; back navigation goes
                        // straight to onBack.
                        TextButton(onClick = { showBackDialog = true }) {
                            Text(StringResources.localized("global_profile"))
                        }
                    } else {
                        TextButton(onClick = { showBecomeDoctor = true }) {
                            Text(StringResources.localized("telemed_become_doctor"), fontSize = 12.sp)
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = ChatTheme.topBarColor),
            )
            // Only doctors get the tab strip; everyone else stays on the patient list.
            if (user != null && user.isDoctor) {
                TabRow(
                    selectedTabIndex = selectedTab,
                    containerColor = ChatTheme.surfaceColor(),
                    contentColor = ChatTheme.onSurfaceColor,
                ) {
                    // Index 0 is Patient and 1 is Doctor, matching the branch below.
                    val tabs = listOf("Patient", "Doctor")
                    tabs.forEachIndexed { index, title ->
                        Tab(
                            selected = selectedTab == index,
                            onClick = { selectedTab = index },
                            text = { Text(title) },
                        )
                    }
                }
            }
            // selectedTab starts at 0 and only the doctor-only tabs change it, so a user who is
            // not a doctor sees the patient list.
            if (selectedTab == 0) {
                PatientConsultationList(viewModel, patientConsultations, onJoinCall)
            } else {
                DoctorConsultationList(viewModel, doctorConsultations, onJoinCall)
            }
        }
    // Both dialogs sit outside the column and leave composition when their flag clears, which
    // discards their remembered form state.
    if (showBackDialog) {
        DoctorProfileDialog(viewModel) { showBackDialog = false }
    }
    if (showBecomeDoctor) {
        BecomeDoctorDialog(viewModel) { showBecomeDoctor = false }
    }
}

/** The doctor application (DoctorVerifyScreen as a card) that the top bar's "become a doctor" opens. */
@Composable
fun BecomeDoctorDialog(
    viewModel: ChatViewModel,
    onClose: () -> Unit,
) {
    // Each field is a MutableState holder rather than a delegated var, so the same holder can be
    // read and written by DoctorVerifyScreen and keeps its value across recomposition while the
    // dialog is shown.
    val avatarUrl = remember { mutableStateOf("") }
    // An upload result is written into avatarUrl, which DoctorVerifyScreen also receives.
    val photoPicker =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) viewModel.uploadDoctorPhoto(uri) { url -> avatarUrl.value = url }
        }
    val menuOpen = remember { mutableStateOf(false) }
    val specialty = remember { mutableStateOf(specialties.first()) }
    val name = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The result of DoctorVerifyScreen is invoked at once with empty parentheses inside the
        // dialog's content.
        DoctorVerifyScreen(viewModel.currentUser, photoPicker, onClose, viewModel, avatarUrl, menuOpen, specialty, name, phone, 1)()
    }
}
