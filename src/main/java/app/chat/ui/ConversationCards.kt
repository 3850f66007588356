/*
 * Draws the parts of a chat message besides its text. Each composable is called for every message
 * and returns early, or draws nothing, when the message lacks its part. Per-message state is keyed
 * on message.id, so a row that comes to show another message starts with a fresh player, dialog
 * flag or reload counter. Network work runs in coroutines: the voice note gives its player state
 * to VoiceNotePlayer, the group buy fetches again by bumping a counter, and the treasury actions
 * run in viewModelScope. GroupTreasury shows only while draftLive and treasuryInfo, which are set
 * elsewhere, match the group.
 */
package app.chat.ui

import android.media.MediaPlayer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.api.ErrorResponse
import app.api.GroupBuyFetcher
import app.api.GroupBuyInfo
import app.api.GroupBuyParticipant
import app.api.GroupBuyTier
import app.api.RedPacketSuccess
import app.api.joinGroupBuy
import app.api.settleGroupBuy
import app.chat.ui.theme.AppSettingsColors
import app.chat.ui2.AttachmentActions
import app.chat.ui2.VoiceNotePlayer
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.CreateReelCoroutine
import app.chat.viewmodel.addTreasuryFunds
import app.chat.viewmodel.spendFromWallet
import app.invite.GivingSheet
import app.emoji.InlineVideoPlayer
import app.invite.GroupBuyCard
import coil.compose.AsyncImage
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A voice note of the open chat: a tap plays it, the next pauses or resumes it, as the chat's voice bubble does. */
@Composable
fun VoiceNoteBubble(message: Message, viewModel: ChatViewModel) {
    // This returns before any remember call, so a message with no voice note holds no player
    // state.
    if (message.voiceUrl.isEmpty()) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keying on message.id resets the player, playing and loading states when this slot shows a
    // different message.
    val player = remember(message.id) { mutableStateOf<MediaPlayer?>(null) }
    val playing = remember(message.id) { mutableStateOf(false) }
    val loading = remember(message.id) { mutableStateOf(false) }
    // The player is released on dispose, when the bubble leaves the composition or its message
    // changes. Without this, each note that was played would keep its native MediaPlayer.
    DisposableEffect(message.id) {
        onDispose {
            player.value?.release()
            player.value = null
            playing.value = false
        }
    }
    Text(if (playing.value) "⏸ 🎤" else "▶ 🎤", Modifier.clickable(enabled = !loading.value) {
        val started = player.value
        // Once a player exists, a tap only toggles pause and start. playing flips after the call,
        // so the icon follows the player's new state.
        if (started != null) {
            if (playing.value) started.pause() else started.start()
            playing.value = !playing.value
        } else {
            // loading disables the tap while the first load runs, so a second tap cannot start a
            // second load. VoiceNotePlayer receives the flag.
            loading.value = true
            // The token goes in as a fresh state, holding "" when getXmppToken returns null.
            scope.launch { VoiceNotePlayer(context, message, viewModel, player, mutableStateOf(viewModel.getXmppToken() ?: ""), loading, playing, mutableStateOf(false)) }
        }
    }.padding(vertical = 4.dp), color = AppSettingsColors.primary())
}

/** A group buy of the open chat, as the chat's group-buy item shows it: the backend's state, read again after a join or a settle. */
@Suppress("UNCHECKED_CAST")
@Composable
fun GroupBuyItem(message: Message, viewModel: ChatViewModel) {
    // A message with no groupBuyId gets no card.
    if (message.groupBuyId.isEmpty()) return
    val scope = rememberCoroutineScope()
    // reload is a counter that exists only to be a key of produceState below; bumping it makes the
    // fetch run again.
    val reload = remember(message.id) { mutableStateOf(0) }
    val token = viewModel.getXmppToken() ?: ""
    // produceState starts at null and runs again when groupBuyId or reload changes. If the result
    // is not a RedPacketSuccess, or its data is not a GroupBuyInfo, buy stays null.
    val buy by produceState<GroupBuyInfo?>(null, message.groupBuyId, reload.value) {
        value = (withContext(Dispatchers.IO, GroupBuyFetcher(message.groupBuyId, token, null) as suspend CoroutineScope.() -> Any?) as? RedPacketSuccess)?.data as? GroupBuyInfo
    }
    // act runs joinGroupBuy or settleGroupBuy. An ErrorResponse shows its message. Either way
    // reload is bumped, so the card fetches the buy again. The trailing Unit makes the lambda
    // return Unit, so it fits the card's callbacks.
    val act = { call: suspend (String, String) -> ApiResult ->
        scope.launch { (call(message.groupBuyId, token) as? ErrorResponse)?.let { viewModel.showError(it.message) }; reload.value++ }; Unit }
    // Until buy loads, the card uses defaults: a minimum of 2, no participants, status "OPEN", and
    // a deadline 86,400,000 ms (24 hours) after the message's time. "Joined" compares each
    // participant's name with this user's name, and the owner is the message's sender.
    GroupBuyCard(message.catalogTitle, message.catalogPriceKobo, buy?.minCount ?: 2, buy?.tiers as List<GroupBuyTier>?, buy?.participantCount ?: 0,
        buy?.status ?: "OPEN", buy?.deadlineMs ?: (message.timestamp.toDate().time + 86_400_000L),
        buy?.participants.orEmpty().any { (it as GroupBuyParticipant).name == viewModel.currentUser?.name }, message.senderId == viewModel.currentUid,
        { act(::joinGroupBuy) }, { act(::settleGroupBuy) })
}

/** The group's treasury sheet, open while [ChatViewModel.draftLive] names the group: its amounts are in kobo, the treasury calls take naira. */
@Composable
fun GroupTreasury(viewModel: ChatViewModel, group: Conversation?) {
    // treasuryInfo is read before the guard, so a change to it recomposes this sheet.
    val treasury = viewModel.treasuryInfo.value
    // The sheet shows only when draftLive holds this group's id and the treasury has loaded. close
    // empties draftLive, which hides the sheet.
    if (group == null || viewModel.draftLive.value != group.id || treasury == null) return
    val token = viewModel.getXmppToken() ?: ""
    // run launches the job in viewModelScope with the view model as its receiver, so the job keeps
    // going after the sheet closes.
    val run = { job: suspend ChatViewModel.() -> Unit -> viewModel.viewModelScope.launch { viewModel.job() }; Unit }
    val close = { viewModel.draftLive.value = "" }
    // Each amount is divided by 100 to turn kobo into naira, so 50,000 kobo becomes 500. The KYC
    // notice is passed only while kycRequired is set, and close is used for both dismiss
    // callbacks.
    GivingSheet(treasury, treasury.isAdmin, if (viewModel.kycRequired.value) "Complete KYC verification first (Profile → Verify Identity)" else "", true,
        { kobo, note -> run { addTreasuryFunds(kobo / 100, token, group.id, note) } },
        { title, kobo -> run { CreateReelCoroutine(kobo / 100, token, group.id, title, this).run() } },
        { kobo, reason -> run { spendFromWallet(kobo / 100, token, group.id, reason) } }, close, close)
}

/**
 * What a message of the open chat holds besides its text: the message it replies to, and its photo, video or file.
 * A tap on the photo shows it whole, a tap on the file opens it (AttachmentActions), a tap on the video plays it.
 */
@Composable
fun MessageAttachment(message: Message, viewModel: ChatViewModel) {
    val context = LocalContext.current
    val viewing = remember(message.id) { mutableStateOf(false) }
    val playing = remember(message.id) { mutableStateOf(false) }
    // open gives AttachmentActions a callback that sets viewing, which raises the full-size photo
    // dialog below. The trailing Unit lets the lambda serve as an onClick.
    val open = { AttachmentActions(false, {}, message, { _: Any? -> viewing.value = true }, context).invoke(); Unit }
    // The quote shows only when replyToText is non-empty. A reply to a photo shows "📷 Photo"
    // instead of the quoted text.
    if (message.replyToText.isNotEmpty()) Text("↩ ${message.replyToSenderName}: " + if (message.replyToType == MessageType.IMAGE.name) "📷 Photo" else message.replyToText,
        color = AppSettingsColors.primary().copy(alpha = 0.6f), fontSize = 12.sp)
    when (message.type) {
        MessageType.IMAGE -> AsyncImage(message.imageUrl, "📷 Photo", Modifier.size(200.dp).clickable(onClick = open))
        MessageType.VIDEO -> {
            Text(if (playing.value) "⏸ 🎥 Video" else "▶ 🎥 Video", Modifier.clickable { playing.value = !playing.value }, color = AppSettingsColors.primary())
            // While paused, the player stays in the composition at 0 dp height instead of leaving
            // it.
            InlineVideoPlayer(message.videoUrl, playing.value, true, Modifier.size(200.dp, if (playing.value) 150.dp else 0.dp))
        }
        MessageType.DOCUMENT -> Text("📄 ${message.fileName.ifBlank { "Document" }}", Modifier.clickable(onClick = open), color = AppSettingsColors.primary())
        else -> {}
    }
    // The viewing dialog draws the same imageUrl at full width; a tap outside closes it.
    if (viewing.value) Dialog(onDismissRequest = { viewing.value = false }) { AsyncImage(message.imageUrl, "📷 Photo", Modifier.fillMaxWidth()) }
}
