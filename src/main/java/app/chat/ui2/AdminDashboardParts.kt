/*
 * Supplies the admin dashboard's tab strip and queue rows and the chat input bar's slot handlers
 * as top-level functions over state that the callers own. The queue rows are LazyListScope
 * extensions drawn through QueueCard. Those fed by a caller's List<Any> cast each element to its
 * model type. Their buttons either call a ChatViewModel method at once, or write the element into
 * a caller's target state and raise its dialog flag. The voice-note handlers share recorderState,
 * recordingFile and isRecording: startVoiceRecording fills them only after recording has started,
 * and sendOrStopRecording reads them to stop, release and send the note.
 */
package app.chat.ui2

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ReviewSellerCoroutine
import app.chat.viewmodel.SecurityAlertReviewAction
import app.chat.viewmodel.reviewDoctorApplication
import com.drarito.chat.data.model.Ad
import com.drarito.chat.data.model.Dispute
import com.drarito.chat.data.model.FakeDrugReport
import com.drarito.chat.data.model.Review
import com.drarito.chat.data.model.SecurityAlert
import com.drarito.chat.data.model.User
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

// The rows, tabs and slots that AdminDashboardScreen and ChatInputBar call, written from those calls.

@Composable
fun AdminCloseIcon() = Icon(Icons.Default.Close, contentDescription = "Close", tint = ChatTheme.textPrimary)

/** The dashboard's tabs in the order of its body: 0 flagged, 1 ads, 2 transactions, 3 stats, 4 reviews, 5 sellers, 6 doctors, 7 drug reports, 8 security alerts, then disputes. */
@Composable
fun AdminDashboardTabs(
    selectedTab: MutableState<Int>,
    viewModel: ChatViewModel,
    pendingAds: MutableState<List<Any>>,
    reviews: MutableState<List<Any>>,
    sellerApplications: MutableState<List<Any>>,
    doctorApplications: MutableState<List<Any>>,
    drugSafetyReports: MutableState<List<Any>>,
    securityAlerts: MutableState<List<Any>>,
    disputes: MutableState<List<Any>>,
) {
    // The index each title gets is the number written to selectedTab, so this order must match the
    // numbering above. The counts are read from the states, so they update whenever those lists
    // change.
    listOf(
        "Flagged (${viewModel.flaggedItems.size})", "Ads (${pendingAds.value.size})", "Transactions", "Stats",
        "Reviews (${reviews.value.size})", "Sellers (${sellerApplications.value.size})", "Doctors (${doctorApplications.value.size})",
        "Drug reports (${drugSafetyReports.value.size})", "Security (${securityAlerts.value.size})", "Disputes (${disputes.value.size})",
    ).forEachIndexed { index, title ->
        Tab(selected = selectedTab.value == index, onClick = { selectedTab.value = index }, text = { Text(title, fontSize = 12.sp) })
    }
}

/** One card of a queue: a title, its details and the row of actions. */
@Composable
private fun QueueCard(title: String, details: String, actions: @Composable () -> Unit) {
    Surface(Modifier.fillMaxWidth(), color = ChatTheme.CardBackground) {
        Column(Modifier.padding(12.dp)) {
            Text(title, color = ChatTheme.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(details, color = ChatTheme.textSecondary, fontSize = 12.sp)
            // Read-only queues pass an empty lambda, which leaves this row empty.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { actions() }
        }
    }
}

/** The flagged transactions; Review hands the tapped one to the caller's action dialog. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.flaggedItemRows(viewModel: ChatViewModel, dateFormat: SimpleDateFormat, flaggedActionTarget: MutableState<*>, flaggedActionDialog: MutableState<*>) {
    // The amount is whole naira by integer division, so 150050 kobo shows as ₦1,500, grouped per
    // the default locale.
    items(viewModel.flaggedItems.toList()) { txn ->
        QueueCard("${txn.type} · ₦%,d".format(txn.amountKobo / 100), "${txn.flagReason.orEmpty()} · ${dateFormat.format(Date(txn.createdAtMillis))}") {
            // The star-projected states can't be written without the cast. The target is set
            // before the dialog flag, so the dialog finds the transaction when it opens.
            TextButton(onClick = { (flaggedActionTarget as MutableState<Any?>).value = txn; (flaggedActionDialog as MutableState<Any?>).value = true }) { Text("Review") }
        }
    }
}

/** The ads waiting for review: Approve publishes one; Reject hands it to the caller's dialog, which asks the reason. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.pendingAdRows(pendingAds: MutableState<List<Any>>, adActionTarget: MutableState<*>, adActionDialog: MutableState<*>, viewModel: ChatViewModel) {
    // Every element must be an Ad. The map casts the whole list before any row is drawn, so a
    // stray element throws here.
    items(pendingAds.value.map { it as Ad }) { ad ->
        QueueCard(ad.title, "${ad.posterName} · ${ad.category} · ${ad.description}") {
            // Approve goes straight to reviewAd with an empty reason and true, without a dialog;
            // only Reject collects a reason.
            TextButton(onClick = { viewModel.reviewAd(ad.id, "", true) }) { Text("Approve") }
            TextButton(onClick = { (adActionTarget as MutableState<Any?>).value = ad; (adActionDialog as MutableState<Any?>).value = true }) { Text("Reject") }
        }
    }
}

@Composable
fun TransactionSearchLabel() = Text("User ID or phone")

/** Looks the typed user's transactions up for transactionRows. */
@Composable
fun TransactionSearchButton(viewModel: ChatViewModel, transactionQuery: MutableState<String>) {
    // The query is trimmed, so " 0803 " searches "0803"; an empty query is still passed on.
    IconButton(onClick = { viewModel.searchTransactions(transactionQuery.value.trim()) }) { Icon(Icons.Default.Search, contentDescription = "Search") }
}

fun LazyListScope.transactionRows(viewModel: ChatViewModel) {
    // Each row is a JSON object, so missing keys show as empty text or a 0 amount, cut to whole
    // naira as in the flagged rows.
    items(viewModel.searchedTransactions.value) { tx ->
        QueueCard("${tx.optString("type")} · ₦%,d".format(tx.optLong("amount_kobo") / 100), "${tx.optString("status")} · ${tx.optString("reference")} · ${tx.optString("created_at")}") {}
    }
}

@Composable
fun RefreshStatsLabel() = Text("Refresh", fontSize = 12.sp)

/**
 * The value is drawn large in the caller's color, and the subtitle line appears only when one is
 * passed.
 */
@Composable
fun StatCard(label: String, value: String, color: Color, subtitle: String? = null) {
    Surface(Modifier.fillMaxWidth(), color = ChatTheme.CardBackground) {
        Column(Modifier.padding(14.dp)) {
            Text(label, color = ChatTheme.textSecondary, fontSize = 12.sp)
            Text(value, color = color, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            if (subtitle != null) Text(subtitle, color = ChatTheme.textSecondary, fontSize = 11.sp)
        }
    }
}

fun LazyListScope.reviewRows(reviews: MutableState<List<Any>>, dateFormat: SimpleDateFormat) {
    // A rating of 4 gives "★★★★" and 0 gives no stars; a negative rating makes repeat throw.
    items(reviews.value.map { it as Review }) { review ->
        QueueCard("${review.userName} · ${"★".repeat(review.rating)}", "${review.text} · ${dateFormat.format(Date(review.createdAtMillis))}") {}
    }
}

fun LazyListScope.sellerApplicationRows(sellerApplications: MutableState<List<Any>>, viewModel: ChatViewModel) {
    // A blank store name falls back to the applicant's name for the title.
    items(sellerApplications.value.map { it as User }) { user ->
        QueueCard(user.storeName.ifBlank { user.name }, "${user.name} · ${user.phone}") {
            // Both buttons launch in the view model's scope, so the review keeps running after
            // this row leaves the screen; Approve passes true and Reject passes false.
            TextButton(onClick = { viewModel.viewModelScope.launch { ReviewSellerCoroutine(viewModel, user.uid, true) } }) { Text("Approve") }
            TextButton(onClick = { viewModel.viewModelScope.launch { ReviewSellerCoroutine(viewModel, user.uid, false) } }) { Text("Reject") }
        }
    }
}

fun LazyListScope.doctorApplicationRows(doctorApplications: MutableState<List<Any>>, viewModel: ChatViewModel) {
    items(doctorApplications.value.map { it as User }) { user ->
        QueueCard(user.name, "${user.doctorSpecialty} · licence ${user.doctorLicenseNumber}") {
            // The decision is sent at once, with no confirmation: true to approve, false to
            // reject.
            TextButton(onClick = { viewModel.reviewDoctorApplication(user.uid, true) }) { Text("Approve") }
            TextButton(onClick = { viewModel.reviewDoctorApplication(user.uid, false) }) { Text("Reject") }
        }
    }
}

fun LazyListScope.drugSafetyReportRows(drugSafetyReports: MutableState<List<Any>>, viewModel: ChatViewModel) {
    items(drugSafetyReports.value.map { it as FakeDrugReport }) { report ->
        QueueCard("${report.drugName} · ${report.nafdacNumber}", "${report.description} · ${report.whereObtained}, ${report.stateOrArea}") {
            // Publish passes true and Dismiss passes false to reviewDrugReport.
            TextButton(onClick = { viewModel.reviewDrugReport(report.id, true) }) { Text("Publish") }
            TextButton(onClick = { viewModel.reviewDrugReport(report.id, false) }) { Text("Dismiss") }
        }
    }
}

fun LazyListScope.securityAlertRows(securityAlerts: MutableState<List<Any>>, viewModel: ChatViewModel) {
    items(securityAlerts.value.map { it as SecurityAlert }) { alert ->
        QueueCard("${alert.aiThreatType} · ${alert.aiUrgency}", alert.description) {
            // Confirm builds the action with false and False alarm with true; each runs in the
            // view model's scope.
            TextButton(onClick = { viewModel.viewModelScope.launch { SecurityAlertReviewAction(viewModel, alert.id, false).run() } }) { Text("Confirm") }
            TextButton(onClick = { viewModel.viewModelScope.launch { SecurityAlertReviewAction(viewModel, alert.id, true).run() } }) { Text("False alarm") }
        }
    }
}

/** The open disputes: Refund approves one with the disputed amount back to the buyer, Reject closes it. */
fun LazyListScope.disputeRows(disputes: MutableState<List<Any>>, viewModel: ChatViewModel) {
    items(disputes.value.map { it as Dispute }) { dispute ->
        QueueCard("${dispute.relatedType} · ${dispute.reason}", dispute.description) {
            // Refund sends "approve" with the dispute's own amount in kobo; Reject sends "reject"
            // with no amount.
            TextButton(onClick = { viewModel.resolvePurchaseDispute(dispute.id, "approve", dispute.amountKobo) }) { Text("Refund") }
            TextButton(onClick = { viewModel.resolvePurchaseDispute(dispute.id, "reject", null) }) { Text("Reject") }
        }
    }
}

// The chat input bar's slots.

fun acceptReplySuggestion(suggestion: String, viewModel: ChatViewModel, messageText: MutableState<String>) {
    // The suggestion is appended with no separator, so "See" plus "you" gives "Seeyou".
    messageText.value += suggestion
    // Taking a suggestion also drops any reply target.
    viewModel.replyToState.value = null
}

fun openCamera(attachMenuExpanded: MutableState<Boolean>, showCamera: MutableState<Boolean>) {
    // The menu is closed first, so it doesn't stay open over the camera.
    attachMenuExpanded.value = false
    showCamera.value = true
}

fun launchGallery(galleryLauncher: ManagedActivityResultLauncher<String, *>, attachMenuExpanded: MutableState<Boolean>) {
    attachMenuExpanded.value = false
    galleryLauncher.launch("image/*")
}

fun launchFilePicker(fileLauncher: ManagedActivityResultLauncher<String, *>, attachMenuExpanded: MutableState<Boolean>) {
    attachMenuExpanded.value = false
    fileLauncher.launch("*/*")
}

@Composable
fun CameraAttachIcon() = Icon(Icons.Default.PhotoCamera, contentDescription = "Camera", tint = ChatTheme.textSecondary)

@Composable
fun GalleryAttachIcon() = Icon(Icons.Default.Photo, contentDescription = "Gallery", tint = ChatTheme.textSecondary)

@Composable
fun FileAttachIcon() = Icon(Icons.Default.Description, contentDescription = "File", tint = ChatTheme.textSecondary)

@Composable
fun AttachMenuIcon() = Icon(Icons.Default.AttachFile, contentDescription = "Attach", tint = ChatTheme.textSecondary)

/**
 * The keyboard icon shows while the picker is open, so the same button switches back to typing.
 */
@Composable
fun EmojiToggleIcon(emojiPickerVisible: MutableState<Boolean>) =
    Icon(if (emojiPickerVisible.value) Icons.Default.Keyboard else Icons.Default.EmojiEmotions, contentDescription = "Emoji", tint = ChatTheme.textSecondary)

@Composable
fun MessagePlaceholder() = Text("Message", color = ChatTheme.textSecondary, fontSize = 17.sp)

/** A long press with no text records a voice note, once the microphone is allowed. */
fun startVoiceRecording(
    hasText: Boolean, context: Context, audioPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>, isRecording: MutableState<Boolean>,
    recorderState: MutableState<*>, viewModel: ChatViewModel, recordingFile: MutableState<*>,
) {
    // When text is typed, the button sends instead, and a recording in progress is not restarted.
    if (hasText || isRecording.value) return
    // 0 is PackageManager.PERMISSION_GRANTED. Without it, only the request is launched, so the
    // user must press again after granting.
    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) != 0) {
        audioPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
        return
    }
    // A timestamped name in the cache directory gives each note its own file.
    val file = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
    try {
        @Suppress("DEPRECATION")
        val recorder = MediaRecorder().apply {
            // The setters run in the order MediaRecorder requires: source, output format, encoder
            // and file, then prepare and start.
            try {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            } catch (e: Exception) {
                // The recorder is released before rethrowing, so a failed setup doesn't hold the
                // microphone; the outer catch then reports the error.
                release()
                throw e
            }
        }
        // The shared state is written only after start succeeds, so a failure leaves isRecording
        // false and nothing for the stop path to find.
        @Suppress("UNCHECKED_CAST")
        (recorderState as MutableState<Any?>).value = recorder
        @Suppress("UNCHECKED_CAST")
        (recordingFile as MutableState<Any?>).value = file
        isRecording.value = true
    } catch (e: Exception) {
        // Any failure, including the rethrown one, reaches the user through showError.
        viewModel.showError("Couldn't record: ${e.message}")
    }
}

/** A tap sends the typed text (as a reply to [replyTarget] when one is set), or stops the recording and sends the voice note. */
fun sendOrStopRecording(
    hasText: Boolean, recorderState: MutableState<*>, viewModel: ChatViewModel, messageText: MutableState<String>, replyTarget: MutableState<*>,
    isRecording: MutableState<Boolean>, recordingFile: MutableState<*>, recordingSeconds: MutableState<Int>,
) {
    if (hasText) {
        val text = messageText.value.trim()
        // The reply is captured before replyTarget is cleared; a value that is not a Message
        // counts as no reply.
        val reply = replyTarget.value as? com.drarito.chat.data.model.Message
        // The input and the reply target clear at once, before the send coroutine runs.
        messageText.value = ""
        @Suppress("UNCHECKED_CAST")
        (replyTarget as MutableState<Any?>).value = null
        viewModel.viewModelScope.launch {
            // Without a reply, the id, name and text are null and the type is an empty string.
            viewModel.sendReply(viewModel.activeConversationId, text, reply?.id, reply?.senderName, reply?.text, reply?.type?.name ?: "", 0L)
        }
    } else if (isRecording.value) {
        val recorder = recorderState.value as? MediaRecorder
        // stop can throw, for example when called right after start with no audio. runCatching
        // turns that into stopped = false, and the recorder is released either way.
        val stopped = runCatching { recorder?.stop() }.isSuccess
        recorder?.release()
        isRecording.value = false
        // When the file state holds no File, the method returns here and recordingSeconds keeps
        // its count.
        val file = recordingFile.value as? File ?: return
        // Seconds become milliseconds, so 7 gives 7000; a failed stop sends nothing.
        if (stopped) viewModel.sendVoiceNote(Uri.fromFile(file), recordingSeconds.value * 1000L)
        recordingSeconds.value = 0
    }
}
