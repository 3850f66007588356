/*
 * Draws the conversation that viewModel.activeConversationId names, together with every dialog it
 * can raise. Messages stream from chatRepository.observeMessages into a LazyColumn, and each
 * bubble hands its parts to the ConversationCards composables. Each dialog is driven by its own
 * remembered flag or nullable Message, which a tap sets and a dismiss clears. The dialogs come
 * after the main Column, so they lie over it. Sending, recording and media picks go through action
 * objects that share the draft, replyTo, recorder and recording states built here. The group-only
 * dialogs also need group to be non-null, which holds only on a group route whose conversation is
 * found.
 */
package app.chat.ui

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.media.MediaRecorder
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope
import app.api.RedPacketFetcher
import app.api.RedPacketInfo
import app.api.RedPacketSuccess
import app.chat.ui.theme.AppSettingsColors
import app.chat.wallpapersForConversation
import app.chat.ui2.DeleteMessageDialog
import app.chat.ui2.GroupEditContent
import app.chat.ui2.GroupInfoScreen
import app.chat.ui2.GroupSettingsContent
import app.chat.ui2.MediaPickCallback
import app.chat.ui2.MessageActionMenu
import app.chat.ui2.MessageActionTask
import app.chat.ui2.NotificationSettingsContent
import app.chat.ui2.PollDialogContent
import app.chat.ui2.QrScanHandler
import app.chat.ui2.RedPacketContent
import app.chat.ui2.SendMessageAction2
import app.chat.ui2.ShareLocationContent
import app.chat.ui2.TextDebounceJob
import app.chat.ui2.TradeSubmitAction
import app.chat.ui2.quickReactionEmojis
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.DeleteLocalMessage
import app.chat.viewmodel.GroupPhotoUpdate
import app.chat.viewmodel.claimRedPacket
import app.chat.viewmodel.loadGroupSettings
import app.invite.showClaimDialog
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The conversation and group_chat routes: the open conversation's messages, each with what it holds, and a field to send one,
 * with a 📎 menu for a photo, a video, a file or the location, and a 🎤 button that records a voice note.
 * A long press on a message opens its menu: a reaction, reply, copy, Scan QR on a photo, select, report (MessageActionTask), and delete, which asks how; a group's "⋮" menu posts a poll or sends a red
 * packet or opens the group's settings, a tap on a red packet opens it to claim, and a group's name opens the group's info.
 * A one-to-one chat's "⋮" menu opens its notification settings.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConversationScreen(viewModel: ChatViewModel, isGroup: Boolean = false, onBack: () -> Unit) {
    // The id is read on every composition and keys the message flow below.
    val conversationId = viewModel.activeConversationId
    // Keying remember on conversationId keeps one flow per conversation, so a recomposition does
    // not restart collection. A new id subscribes afresh. The list is empty until the first
    // emission.
    val messages by remember(conversationId) { viewModel.chatRepository.observeMessages(conversationId) }.collectAsState(emptyList())
    val draft = remember { mutableStateOf("") }
    val showMenu = remember { mutableStateOf(false) }
    val showPollDialog = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf<Message?>(null) }
    val showGroupInfo = remember { mutableStateOf(false) }
    val showRedPacket = remember { mutableStateOf(false) }
    val showSettings = remember { mutableStateOf(false) }
    val openedPacket = remember { mutableStateOf<Message?>(null) }
    // This is null when the conversation list lacks the id. Then group is null, muted is false,
    // and the title falls back to otherUser.
    val conversation = viewModel.conversations.collectAsState().value.find { it.id == conversationId }
    // group is non-null only on a group route, and it guards every group dialog below.
    val group = conversation?.takeIf { isGroup }
    // mutedBy maps a uid to an end time in milliseconds, and the chat counts as muted while that
    // time lies in the future. For example, now + 3,600,000 mutes it for an hour, and a missing
    // entry becomes 0, which is not muted.
    val muted = (conversation?.mutedBy?.get(viewModel.currentUid) ?: 0L) > System.currentTimeMillis()
    val showNotifications = remember { mutableStateOf(false) }
    val menuFor = remember { mutableStateOf<Message?>(null) }
    val replyTo = remember { mutableStateOf<Message?>(null) }
    val sharingLocation = remember { mutableStateOf(false) }
    val liveLocation = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The chat's wallpaper, its own or the one chosen in the settings, is its background.
    Column(Modifier.fillMaxSize().background(Brush.verticalGradient(wallpapersForConversation(conversationId)))) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("←", Modifier.clickable(onClick = onBack).padding(8.dp), color = AppSettingsColors.primary(), fontSize = 20.sp)
            // The title opens group info only for a group; in a one-to-one chat it shows the other
            // user's name and is not clickable.
            Text(group?.groupName ?: viewModel.otherUser?.name ?: "", Modifier.weight(1f).clickable(enabled = group != null) { showGroupInfo.value = true }, color = AppSettingsColors.primary(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The button flips sosMode, and its label shows "On" while the mode is set.
            TextButton(onClick = { viewModel.sosMode.value = !viewModel.sosMode.value }) { Text(if (viewModel.sosMode.value) "🤖 On" else "🤖") } // auto-reply by the assistant
            if (isGroup) Box {
                IconButton(onClick = { showMenu.value = true }) { Text("⋮", color = AppSettingsColors.primary(), fontSize = 20.sp) }
                DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
                    DropdownMenuItem(text = { Text("📊") }, onClick = { showMenu.value = false; showPollDialog.value = true })
                    // treasuryInfo is cleared first, so GroupTreasury hides any earlier data until
                    // loadTreasury fills it. draftLive is set to this conversation, and
                    // GroupTreasury compares it with group.id.
                    DropdownMenuItem(text = { Text("💰") }, onClick = { showMenu.value = false; viewModel.treasuryInfo.value = null; viewModel.draftLive.value = conversationId; viewModel.loadTreasury() })
                    DropdownMenuItem(text = { Text("🧧") }, onClick = { showMenu.value = false; showRedPacket.value = true })
                    DropdownMenuItem(text = { Text("⚙") }, onClick = { showMenu.value = false; showSettings.value = true })
                }
            } else Box {
                // A one-to-one chat's menu holds its notification settings, On or Muted.
                IconButton(onClick = { showMenu.value = true }) { Text("⋮", color = AppSettingsColors.primary(), fontSize = 20.sp) }
                DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
                    DropdownMenuItem(text = { Text("🔔 Notification Settings") }, trailingIcon = { Text(if (muted) "Muted" else "On") },
                        onClick = { showMenu.value = false; showNotifications.value = true })
                }
            }
        }
        // weight(1f) gives the list the height left over by the header and the input rows.
        LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            // A tap on a red packet first resets claimDoneState and the status text, then sets
            // openedPacket, so the claim dialog does not open showing an earlier claim's result. A
            // tap on any other message does nothing; a long press sets menuFor.
            items(messages) { message ->
                // A bubble shows what its message holds: the quoted reply, the photo, video or file, a voice note that plays, a group buy
                // that is joined or settled from its card, the text or poll, and the reactions.
                Column(Modifier.combinedClickable(onLongClick = { menuFor.value = message }, onClick = {
                    if (message.redPacketId.isNotEmpty()) { viewModel.claimDoneState.value = false; viewModel.setStatusText(null); openedPacket.value = message }
                }).padding(vertical = 4.dp)) {
                    // These three return or draw nothing when the message lacks their part, so all
                    // of them are called for every message.
                    MessageAttachment(message, viewModel)
                    VoiceNoteBubble(message, viewModel)
                    GroupBuyItem(message, viewModel)
                    // A poll shows its question after 📊 in place of the text. This user's own
                    // messages use the accent colour.
                    Text(if (message.pollOptions.isEmpty()) message.text else "📊 ${message.pollQuestion}",
                        color = if (message.senderId == viewModel.currentUid) AppSettingsColors.accent else AppSettingsColors.primary())
                    // This user's own message is marked read (✓✓ blue), delivered (✓✓ green) or sent (✓).
                    if (message.senderId == viewModel.currentUid) when {
                        // read is checked before delivered, so a message with both flags shows as
                        // read.
                        message.read -> Text("✓✓", color = Color(0xFF00AFF0), fontSize = 10.sp)
                        message.delivered -> Text("✓✓", color = Color(0xFF66D9A0), fontSize = 10.sp)
                        else -> Text("✓", color = Color(0xFF8A8A8A), fontSize = 10.sp)
                    }
                    // A poll's options take this user's vote, as the group screen's poll bubble does; once voted, they show their counts.
                    val voted = viewModel.currentUid in message.pollVoters
                    // pollVotes is keyed by the option's index as a string, so option 0's count is
                    // pollVotes["0"], and a missing count shows 0. Once this user's uid is in
                    // pollVoters, the options stop taking taps.
                    message.pollOptions.forEachIndexed { index, option ->
                        Text(if (voted) "$option · ${message.pollVotes[index.toString()] ?: 0}" else option, Modifier.clickable(enabled = !voted) { viewModel.voteOnPoll(message, index) }
                            .padding(start = 16.dp, top = 4.dp, bottom = 4.dp), color = AppSettingsColors.primary())
                    }
                    // Only the reaction emojis are shown, joined by spaces; the map's keys are not
                    // shown.
                    if (message.reactions.isNotEmpty()) Text(message.reactions.values.joinToString(" "))
                }
            }
        }
        // Each change of the typed text restarts the assistant's reply suggestion, shown after the text; a tap takes it in.
        LaunchedEffect(draft.value) { TextDebounceJob(viewModel, draft)(this) }
        // replyToState holds the suggestion. A tap appends it to the draft and clears the state,
        // which removes this row.
        viewModel.replyToState.value?.let { suggestion ->
            Text("✨ " + draft.value + suggestion, Modifier.clickable { draft.value += suggestion; viewModel.replyToState.value = null }
                .padding(horizontal = 20.dp, vertical = 2.dp), color = AppSettingsColors.primary().copy(alpha = 0.5f), fontSize = 12.sp)
        }
        // The message a reply quotes, until it is sent or dropped.
        replyTo.value?.let { quoted ->
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // A message with empty text, such as a photo, is quoted by its type name, on one
                // line.
                Text("↩ " + quoted.text.ifEmpty { quoted.type.name }, Modifier.weight(1f), color = AppSettingsColors.primary(), maxLines = 1)
                Text("✕", Modifier.clickable { replyTo.value = null }.padding(8.dp), color = AppSettingsColors.primary())
            }
        }
        // The voice note being recorded: its recorder, file and length so far.
        val recorder = remember { mutableStateOf<MediaRecorder?>(null) }
        // The recorder is stopped and released only when the screen leaves the composition. stop
        // can throw for a recorder that has not recorded, so it is caught, and release still runs.
        DisposableEffect(Unit) {
            onDispose { recorder.value?.let { try { it.stop() } catch (_: Exception) {}; it.release() }; recorder.value = null }
        }
        // recording, audioPath and durationMs are shared with SendMessageAction2, which receives
        // them as states.
        val recording = remember { mutableStateOf(false) }
        val audioPath = remember { mutableStateOf("") }
        val durationMs = remember { mutableStateOf(0) }
        // The effect restarts whenever recording flips. While recording holds, durationMs grows by
        // 100 every 100 ms, so 25 ticks make 2,500. The value is not reset here.
        LaunchedEffect(recording.value) { while (recording.value) { delay(100); durationMs.value += 100 } }
        // Recording starts only in this callback, once the permission is granted; a refusal leaves
        // everything unchanged.
        val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            var file: File? = null
            var made: MediaRecorder? = null
            // MediaRecorder needs the source, format, encoder and output file set before prepare,
            // and prepare before start; it throws if this order is broken.
            if (granted) try {
                // The note goes to a temp file in the app's cache directory.
                file = File.createTempFile("voice_", ".m4a", context.cacheDir)
                made = MediaRecorder(context)
                // recorder.value is assigned only after the apply block finishes, so if prepare or
                // start throws, it stays unset and the catch releases made and deletes the file.
                recorder.value = made.apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC); setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC); setOutputFile(file.path); prepare(); start()
                }
                // audioPath and recording are set only after start succeeds, so a failure leaves
                // the mic button idle.
                audioPath.value = file.path
                recording.value = true
            } catch (e: Exception) { made?.release(); file?.delete(); viewModel.showError("Couldn't record: ${e.message}") }
        }
        // A picked photo or video, or a file, is sent to the open chat; the location's sheet sends where this user is.
        val showAttach = remember { mutableStateOf(false) }
        // Both media pickers use MediaPickCallback with 1, and the document picker uses 2.
        val mediaPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), MediaPickCallback(1, context, viewModel))
        val videoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), MediaPickCallback(1, context, viewModel))
        val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), MediaPickCallback(2, context, viewModel))
        // A refusal does nothing; a grant sets sharingLocation, which raises the location dialog
        // below.
        val locationPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) sharingLocation.value = true }
        // Send uses this action built with true. The stop button builds its own with false over
        // the same shared states.
        val sendAction = SendMessageAction2(true, recorder, viewModel, draft, replyTo, recording, audioPath, durationMs)
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Box {
                IconButton(onClick = { showAttach.value = true }) { Text("📎", fontSize = 20.sp) }
                DropdownMenu(expanded = showAttach.value, onDismissRequest = { showAttach.value = false }) {
                    DropdownMenuItem(text = { Text("📷 Photo") }, onClick = {
                        showAttach.value = false; mediaPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                    })
                    // GetContent is limited to video MIME types.
                    DropdownMenuItem(text = { Text("🎥 Video") }, onClick = { showAttach.value = false; videoPicker.launch("video/*") })
                    DropdownMenuItem(text = { Text("📄 Document") }, onClick = {
                        showAttach.value = false
                        filePicker.launch(arrayOf("application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint",
                            "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain"))
                    })
                    // Permission is requested on every tap; the result decides whether the sheet
                    // opens.
                    DropdownMenuItem(text = { Text("📍 Location") }, onClick = { showAttach.value = false; locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION) })
                }
            }
            OutlinedTextField(draft.value, { draft.value = it }, Modifier.weight(1f), placeholder = { Text("Message") })
            // While recording, the button stops the recording through SendMessageAction2.
            // Otherwise it asks for RECORD_AUDIO, and the permission callback starts recording.
            // The label shows whole seconds, so 2,500 ms reads "⏹ 2s".
            TextButton(onClick = { if (recording.value) SendMessageAction2(false, recorder, viewModel, draft, replyTo, recording, audioPath, durationMs)()
                else micPermission.launch(Manifest.permission.RECORD_AUDIO) }) { Text(if (recording.value) "⏹ ${durationMs.value / 1000}s" else "🎤") }
            // Send stays disabled while the draft is blank.
            TextButton(onClick = sendAction, enabled = draft.value.isNotBlank()) { Text("Send") }
        }
    }
    // The title and options are remembered inside the if, so they start over each time the dialog
    // opens, with two empty options.
    if (showPollDialog.value) {
        val title = remember { mutableStateOf("") }
        val options = remember { mutableStateOf(listOf("", "")) }
        Dialog(onDismissRequest = { showPollDialog.value = false }) {
            // PollDialogContent returns a composable, which is invoked here with currentComposer
            // and 0.
            PollDialogContent(title, options, { showPollDialog.value = false }, { question, choices ->
                viewModel.sendGroupPoll(question, choices)
                showPollDialog.value = false
            }, 1)(currentComposer, 0)
        }
    }
    // menuFor is set by a long press. close clears it, which removes this dialog.
    menuFor.value?.let { message ->
        val clipboard = LocalClipboardManager.current
        val close = { menuFor.value = null }
        Dialog(onDismissRequest = close) {
            Surface(shape = RoundedCornerShape(18.dp), color = Color.White) {
                Column {
                    // This user's reaction, shown on the bubble on both sides.
                    Row(Modifier.padding(8.dp)) {
                        quickReactionEmojis.forEach { emoji ->
                            Text(emoji, Modifier.clickable { viewModel.reactToMessage(message.id, emoji); close() }.padding(8.dp), fontSize = 22.sp)
                        }
                    }
                    // Reply sets replyTo, Copy puts the text on the clipboard, and Scan QR parses
                    // imageUrl into a Uri for QrScanHandler. The two MessageActionTask slots take
                    // 1 and 2, and Delete hands the message to deleting, which raises the delete
                    // dialog. The remaining slots only close the menu.
                    MessageActionMenu(message, { replyTo.value = message; close() }, { clipboard.setText(AnnotatedString(message.text)); close() }, false, close, close, close, close,
                        { close(); QrScanHandler(1, mutableStateOf(true), context, viewModel)(Uri.parse(message.imageUrl)) }, MessageActionTask(viewModel, message, menuFor, 1), MessageActionTask(viewModel, message, menuFor, 2), { close(); deleting.value = message })(currentComposer, 0)
                }
            }
        }
    }
    // The dialog shows while either flag is set, and dismissing it clears both.
    if (sharingLocation.value || liveLocation.value) {
        // Where the device last was, by GPS or else the network; 0, 0 when neither knows.
        val last = remember { try { (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let { it.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: it.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) } } catch (_: SecurityException) { null } }
        val latitude = last?.latitude ?: 0.0
        val longitude = last?.longitude ?: 0.0
        Dialog(onDismissRequest = { sharingLocation.value = false; liveLocation.value = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            // liveLocation chooses which ShareLocationContent form is drawn; both get the same
            // view model and coordinates.
            if (liveLocation.value) ShareLocationContent(sharingLocation, liveLocation, viewModel, "Current location", latitude, longitude)()
            else ShareLocationContent(sharingLocation, viewModel, "Current location", latitude, longitude, liveLocation)()
        }
    }
    deleting.value?.let { message ->
        // Only the sender may delete a message for all; anyone may hide it for themselves.
        Dialog(onDismissRequest = { deleting.value = null }) {
            // The dialog learns whether this user sent the message. "For everyone" calls
            // deleteMessageForEveryone. "For me" launches DeleteLocalMessage in viewModelScope, so
            // it finishes after the dialog closes. Every choice clears deleting.
            DeleteMessageDialog(message.senderId == viewModel.currentUid, {
                viewModel.deleteMessageForEveryone(message.id)
                deleting.value = null
            }, {
                viewModel.viewModelScope.launch { DeleteLocalMessage(conversationId, message, viewModel).run() }
                deleting.value = null
            }, { deleting.value = null }, 1).invoke()
        }
    }
    if (showGroupInfo.value && group != null) {
        // Members are fetched again when participantIds changes. Any user whose getUser result is
        // not Result.Success is left out, and the list is empty until the fetch ends.
        val members by produceState(emptyList<com.drarito.chat.data.model.User>(), group.participantIds) {
            value = group.participantIds.mapNotNull { (viewModel.chatRepository.getUser(it) as? Result.Success)?.data }
        }
        // An admin's tap on the picture picks a new group photo.
        val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) viewModel.viewModelScope.launch { GroupPhotoUpdate(group.id, viewModel, uri)() }
        }
        // Leave, delete and exit all take this member out of the group (deleteGroup leaves it) and close the chat.
        val leaving = remember { mutableStateOf(false) }
        // The admin's edit button opens the name and description form.
        val editing = remember { mutableStateOf(false) }
        // The effect is keyed on leaving.value and acts once it turns true. leaving is passed to
        // GroupInfoScreen three times, so any of its three actions triggers this.
        LaunchedEffect(leaving.value) { if (leaving.value) { viewModel.deleteGroup(group); onBack() } }
        Dialog(onDismissRequest = { showGroupInfo.value = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            // Admin rights come from adminIds holding this user's uid.
            GroupInfoScreen(group, members, viewModel.currentUid, viewModel, viewModel.currentUid in group.adminIds, { showGroupInfo.value = false }, photoPicker,
                editing, muted, leaving, leaving, leaving)
        }
        if (editing.value) Dialog(onDismissRequest = { editing.value = false }) {
            // The edit fields start from the group's current name and description.
            GroupEditContent(remember { mutableStateOf(group.groupName) }, remember { mutableStateOf(group.groupDesc) }, viewModel, group, editing)
        }
    }
    if (showSettings.value && group != null) {
        // Edits start from the group's saved settings; the full-width button deletes the group, as the settings' 🗑 does.
        LaunchedEffect(group.id) { viewModel.loadGroupSettings(group) }
        // The editable states are keyed on the loaded values, so they reset to the saved settings
        // when loadGroupSettings changes them.
        val slowMode = remember(viewModel.slowModeSeconds.value) { mutableStateOf(viewModel.slowModeSeconds.value) }
        val announcement = remember(viewModel.announcementOnly.value) { mutableStateOf(viewModel.announcementOnly.value) }
        Dialog(onDismissRequest = { showSettings.value = false }) {
            // Save passes the chosen seconds and announcement-only flag to updateGroupSettings and
            // closes the dialog.
            GroupSettingsContent(viewModel.currentUid in group.adminIds, { viewModel.deleteGroup(group); onBack() }, slowMode, announcement, { showSettings.value = false },
                viewModel.slowModeSeconds.value, viewModel.announcementOnly.value) { seconds, only -> viewModel.updateGroupSettings(group, seconds, only); showSettings.value = false }
        }
    }
    // The form's fields are remembered inside the if, so each opening starts empty, with the mode
    // set to GROUP_RANDOM.
    if (showRedPacket.value && group != null) {
        val amount = remember { mutableStateOf("") }
        val count = remember { mutableStateOf("") }
        val mode = remember { mutableStateOf("GROUP_RANDOM") }
        val note = remember { mutableStateOf("") }
        val sending = remember { mutableStateOf(false) }
        // The submit action is built once per group, so it keeps the same sending state across
        // recompositions.
        val submit = remember(group) { TradeSubmitAction(viewModel, group, sending) }
        Dialog(onDismissRequest = { showRedPacket.value = false }) {
            // Non-digit characters are dropped before parsing, so "1,500" becomes 1500. An empty
            // field, or a number too large for its type, gives 0.
            RedPacketContent(amount.value.filter { it.isDigit() }.toLongOrNull() ?: 0L, count.value.filter { it.isDigit() }.toIntOrNull() ?: 0,
                amount, count, mode, note, { showRedPacket.value = false }, sending.value, { total, shares, split, greeting ->
                    sending.value = true
                    // sending is set before submit, and the dialog closes straight away without
                    // waiting for the result.
                    submit(total, shares, split, greeting)
                    showRedPacket.value = false
                }, 1)(currentComposer, 0)
        }
    }
    if (showNotifications.value) {
        // Save mutes the chat for the chosen time while its notifications are off.
        val enabled = remember { mutableStateOf(!muted) }
        // The switch starts at !muted. The other three states start at true, true and "8 hours"
        // each time the dialog opens.
        Dialog(onDismissRequest = { showNotifications.value = false }) {
            NotificationSettingsContent(viewModel, viewModel.otherUser ?: com.drarito.chat.data.model.User(), enabled, remember { mutableStateOf(true) },
                remember { mutableStateOf(true) }, remember { mutableStateOf("8 hours") }, showNotifications)
        }
    }
    // The token is read on each composition while a packet is open.
    openedPacket.value?.let { message ->
        val token = viewModel.getXmppToken()
        // The packet's total, sender and greeting, as the backend holds them.
        val packet by produceState<RedPacketInfo?>(null, message.redPacketId) {
            // Without a token, the fetch is skipped and the packet stays null.
            if (token != null) value = ((withContext(Dispatchers.IO, RedPacketFetcher(message.redPacketId, token, null) as suspend CoroutineScope.() -> Any?) as? RedPacketSuccess)?.data as? RedPacketInfo)
        }
        // Claiming without a token shows an error; otherwise claimRedPacket runs in
        // viewModelScope. Both close callbacks clear openedPacket, and the last one also opens the
        // red packet form.
        showClaimDialog(packet, message.timestamp.toDate().time, viewModel.claimDoneState.value, viewModel.claimLoadingState.value, viewModel.redPacketError.value, {
            if (token == null) viewModel.showError("Not signed in to wallet")
            else viewModel.viewModelScope.launch { claimRedPacket(viewModel, token, message.redPacketId) }
        }, { openedPacket.value = null }, { openedPacket.value = null; showRedPacket.value = true })
    }
    // The menu's 💰 opens the group's treasury.
    GroupTreasury(viewModel, group)
}
