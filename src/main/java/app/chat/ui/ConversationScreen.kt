package app.chat.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope
import app.api.RedPacketFetcher
import app.api.RedPacketInfo
import app.api.RedPacketSuccess
import app.chat.ui.theme.AppSettingsColors
import app.chat.ui2.DeleteMessageDialog
import app.chat.ui2.GroupEditContent
import app.chat.ui2.GroupInfoScreen
import app.chat.ui2.GroupSettingsContent
import app.chat.ui2.NotificationSettingsContent
import app.chat.ui2.PollDialogContent
import app.chat.ui2.RedPacketContent
import app.chat.ui2.TextDebounceJob
import app.chat.ui2.TradeSubmitAction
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The conversation and group_chat routes: the open conversation's messages and a field to send one.
 * A long press on a message asks how to delete it; a group's "⋮" menu posts a poll or sends a red
 * packet or opens the group's settings, a tap on a red packet opens it to claim, and a group's name opens the group's info.
 * A one-to-one chat's "⋮" menu opens its notification settings.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConversationScreen(viewModel: ChatViewModel, isGroup: Boolean = false, onBack: () -> Unit) {
    val conversationId = viewModel.activeConversationId
    val messages by remember(conversationId) { viewModel.chatRepository.observeMessages(conversationId) }.collectAsState(emptyList())
    val draft = remember { mutableStateOf("") }
    val showMenu = remember { mutableStateOf(false) }
    val showPollDialog = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf<Message?>(null) }
    val showGroupInfo = remember { mutableStateOf(false) }
    val showRedPacket = remember { mutableStateOf(false) }
    val showSettings = remember { mutableStateOf(false) }
    val openedPacket = remember { mutableStateOf<Message?>(null) }
    val conversation = viewModel.conversations.collectAsState().value.find { it.id == conversationId }
    val group = conversation?.takeIf { isGroup }
    val muted = (conversation?.mutedBy?.get(viewModel.currentUid) ?: 0L) > System.currentTimeMillis()
    val showNotifications = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("←", Modifier.clickable(onClick = onBack).padding(8.dp), color = AppSettingsColors.primary(), fontSize = 20.sp)
            Text(group?.groupName ?: viewModel.otherUser?.name ?: "", Modifier.weight(1f).clickable(enabled = group != null) { showGroupInfo.value = true }, color = AppSettingsColors.primary(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            TextButton(onClick = { viewModel.sosMode.value = !viewModel.sosMode.value }) { Text(if (viewModel.sosMode.value) "🤖 On" else "🤖") } // auto-reply by the assistant
            if (isGroup) Box {
                IconButton(onClick = { showMenu.value = true }) { Text("⋮", color = AppSettingsColors.primary(), fontSize = 20.sp) }
                DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
                    DropdownMenuItem(text = { Text("📊") }, onClick = { showMenu.value = false; showPollDialog.value = true })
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
        LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            items(messages) { message ->
                // A voice note plays from its bubble; a group buy is joined or settled from its card.
                VoiceNoteBubble(message, viewModel)
                GroupBuyItem(message, viewModel)
                Text(if (message.pollOptions.isEmpty()) message.text else "📊 ${message.pollQuestion}", Modifier.combinedClickable(onLongClick = { deleting.value = message }, onClick = {
                    if (message.redPacketId.isNotEmpty()) { viewModel.claimDoneState.value = false; viewModel.setStatusText(null); openedPacket.value = message }
                }).padding(vertical = 4.dp),
                    color = if (message.senderId == viewModel.currentUid) AppSettingsColors.accent else AppSettingsColors.primary())
                // A poll's options take this user's vote, as the group screen's poll bubble does; once voted, they show their counts.
                val voted = viewModel.currentUid in message.pollVoters
                message.pollOptions.forEachIndexed { index, option ->
                    Text(if (voted) "$option · ${message.pollVotes[index.toString()] ?: 0}" else option, Modifier.clickable(enabled = !voted) { viewModel.voteOnPoll(message, index) }
                        .padding(start = 16.dp, top = 4.dp, bottom = 4.dp), color = AppSettingsColors.primary())
                }
            }
        }
        // Each change of the typed text restarts the assistant's reply suggestion, shown after the text; a tap takes it in.
        LaunchedEffect(draft.value) { TextDebounceJob(viewModel, draft)(this) }
        viewModel.replyToState.value?.let { suggestion ->
            Text("✨ " + draft.value + suggestion, Modifier.clickable { draft.value += suggestion; viewModel.replyToState.value = null }
                .padding(horizontal = 20.dp, vertical = 2.dp), color = AppSettingsColors.primary().copy(alpha = 0.5f), fontSize = 12.sp)
        }
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(draft.value, { draft.value = it }, Modifier.weight(1f), placeholder = { Text("Message") })
            TextButton(
                onClick = {
                    val text = draft.value.trim()
                    draft.value = ""
                    viewModel.sendMessage(text)
                },
                enabled = draft.value.isNotBlank()
            ) { Text("Send") }
        }
    }
    if (showPollDialog.value) {
        val title = remember { mutableStateOf("") }
        val options = remember { mutableStateOf(listOf("", "")) }
        Dialog(onDismissRequest = { showPollDialog.value = false }) {
            PollDialogContent(title, options, { showPollDialog.value = false }, { question, choices ->
                viewModel.sendGroupPoll(question, choices)
                showPollDialog.value = false
            }, 1)(currentComposer, 0)
        }
    }
    deleting.value?.let { message ->
        // Only the sender may delete a message for all; anyone may hide it for themselves.
        Dialog(onDismissRequest = { deleting.value = null }) {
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
        LaunchedEffect(leaving.value) { if (leaving.value) { viewModel.deleteGroup(group); onBack() } }
        Dialog(onDismissRequest = { showGroupInfo.value = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            GroupInfoScreen(group, members, viewModel.currentUid, viewModel, viewModel.currentUid in group.adminIds, { showGroupInfo.value = false }, photoPicker,
                editing, viewModel.currentUid in group.mutedBy, leaving, leaving, leaving)
        }
        if (editing.value) Dialog(onDismissRequest = { editing.value = false }) {
            GroupEditContent(remember { mutableStateOf(group.groupName) }, remember { mutableStateOf(group.groupDesc) }, viewModel, group, editing)
        }
    }
    if (showSettings.value && group != null) {
        // Edits start from the group's saved settings; the full-width button deletes the group, as the settings' 🗑 does.
        LaunchedEffect(group.id) { viewModel.loadGroupSettings(group) }
        val slowMode = remember(viewModel.slowModeSeconds.value) { mutableStateOf(viewModel.slowModeSeconds.value) }
        val announcement = remember(viewModel.announcementOnly.value) { mutableStateOf(viewModel.announcementOnly.value) }
        Dialog(onDismissRequest = { showSettings.value = false }) {
            GroupSettingsContent(viewModel.currentUid in group.adminIds, { viewModel.deleteGroup(group); onBack() }, slowMode, announcement, { showSettings.value = false },
                viewModel.slowModeSeconds.value, viewModel.announcementOnly.value) { seconds, only -> viewModel.updateGroupSettings(group, seconds, only); showSettings.value = false }
        }
    }
    if (showRedPacket.value && group != null) {
        val amount = remember { mutableStateOf("") }
        val count = remember { mutableStateOf("") }
        val mode = remember { mutableStateOf("GROUP_RANDOM") }
        val note = remember { mutableStateOf("") }
        val sending = remember { mutableStateOf(false) }
        val submit = remember(group) { TradeSubmitAction(viewModel, group, sending) }
        Dialog(onDismissRequest = { showRedPacket.value = false }) {
            RedPacketContent(amount.value.filter { it.isDigit() }.toLongOrNull() ?: 0L, count.value.filter { it.isDigit() }.toIntOrNull() ?: 0,
                amount, count, mode, note, { showRedPacket.value = false }, sending.value, { total, shares, split, greeting ->
                    sending.value = true
                    submit(total, shares, split, greeting)
                    showRedPacket.value = false
                }, 1)(currentComposer, 0)
        }
    }
    if (showNotifications.value) {
        // Save mutes the chat for the chosen time while its notifications are off.
        val enabled = remember { mutableStateOf(!muted) }
        Dialog(onDismissRequest = { showNotifications.value = false }) {
            NotificationSettingsContent(viewModel, viewModel.otherUser ?: com.drarito.chat.data.model.User(), enabled, remember { mutableStateOf(true) },
                remember { mutableStateOf(true) }, remember { mutableStateOf("8 hours") }, showNotifications)
        }
    }
    openedPacket.value?.let { message ->
        val token = viewModel.getXmppToken()
        // The packet's total, sender and greeting, as the backend holds them.
        val packet by produceState<RedPacketInfo?>(null, message.redPacketId) {
            if (token != null) value = ((withContext(Dispatchers.IO, RedPacketFetcher(message.redPacketId, token, null) as suspend CoroutineScope.() -> Any?) as? RedPacketSuccess)?.data as? RedPacketInfo)
        }
        showClaimDialog(packet, message.timestamp.toDate().time, viewModel.claimDoneState.value, viewModel.claimLoadingState.value, viewModel.redPacketError.value, {
            if (token == null) viewModel.showError("Not signed in to wallet")
            else viewModel.viewModelScope.launch { claimRedPacket(viewModel, token, message.redPacketId) }
        }, { openedPacket.value = null }, { openedPacket.value = null; showRedPacket.value = true })
    }
    // The menu's 💰 opens the group's treasury.
    GroupTreasury(viewModel, group)
}
