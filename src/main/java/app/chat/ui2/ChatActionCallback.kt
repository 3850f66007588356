/*
 * Runs one chat action against a peer when invoked as a no-argument callback, with kind choosing
 * the action. Kinds 0 to 2 clear the busy flag only in the completion callback they pass to the
 * view model, while kind 3 and the fallback clear it before the work starts. The mute, pin and
 * read-receipt toggles share one flow: read the current value from drarito_prefs under a key
 * scoped by current user and peer, write the flipped value, update the matching view-model state,
 * sync it on the IO dispatcher, and report through showError.
 */
package app.chat.ui2

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.ui.ChatActionHandler3
import app.chat.ui.ClearChatCallback
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatActionCallback(
    private val chatViewModel: ChatViewModel,
    private val peerUser: User,
    private val busyState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val vm = chatViewModel; val user = peerUser; val busy = busyState
        when (kind) {
            0 -> vm.unfollowUser(user) { busy.value = false }
            1 -> vm.sendProfileCard(user) { busy.value = false }
            2 -> {
                val onDeleted: () -> Unit = { busy.value = false }
                val uid = user.uid
                // Deletion is a suspend call, so it runs in the view model's scope, and busy
                // clears only when onDeleted fires.
                vm.viewModelScope.launch { vm.deleteConversation(uid, onDeleted) }
            }
            3 -> {
                busy.value = false
                val uid = user.uid
                vm.viewModelScope.launch { vm.blockUserById(uid) }
            }
            4 -> {
                busy.writeBoolState2(false)
                val cur = vm.isConversationMuted(user.uid)
                // This toggles the setting: an unmuted chat gets -1, which means mute with no end,
                // and a muted chat gets 0, which means unmute.
                val hours = if (!cur) -1 else 0
                val prefs = vm.getApplication<Application>().getSharedPreferences("drarito_prefs", 0)
                // 0 = unmuted, Long.MAX_VALUE = muted until turned off
                val value = when { hours == 0 -> 0L; hours < 0 -> Long.MAX_VALUE; else -> System.currentTimeMillis() + hours * 3_600_000L }
                prefs.edit().putLong("muted_until_${vm.currentUid}_${user.uid}", value).apply()
                try {
                    // The mute is also stored per conversation, for the first one-to-one chat that
                    // includes the peer or else the active conversation. Lookup failures are
                    // ignored, so the per-peer entry still stands.
                    val convId = vm.conversations.value.firstOrNull { !it.isGroup && user.uid in it.participantIds }?.id
                        ?: vm.activeConversationId
                    if (convId.isNotEmpty()) prefs.edit().putLong("muted_conv_${vm.currentUid}_$convId", value).apply()
                } catch (_: Exception) {}
                val mutedPeers = vm.mutedPeerIds
                // This keeps the in-memory muted set in step with the stored value, removing the
                // peer on 0 and adding it otherwise.
                mutedPeers.value = if (value == 0L) mutedPeers.value - user.uid else mutedPeers.value + user.uid
                vm.viewModelScope.launch(Dispatchers.IO) { vm.syncMutedUntil(value) }
                vm.showError(if (value == 0L) "Notifications unmuted" else "Notifications muted")
            }
            5 -> {
                busy.writeBoolState2(false)
                val prefs = vm.getApplication<Application>().getSharedPreferences("drarito_prefs", 0)
                // The pin state is a timestamp, and any positive value means pinned. Pinning
                // stores the current time, which also goes into pinnedChats against the peer uid.
                val current = prefs.getLong("pinned_${vm.currentUid}_${user.uid}", 0L) > 0L
                val value = if (current) 0L else System.currentTimeMillis()
                prefs.edit().putLong("pinned_${vm.currentUid}_${user.uid}", value).apply()
                val pinned = vm.pinnedChats
                pinned.value = if (value > 0L) pinned.value + (user.uid to value) else pinned.value - user.uid
                vm.viewModelScope.launch(Dispatchers.IO) { vm.syncPinnedAt(value) }
                vm.showError(if (value > 0L) "Chat pinned" else "Chat unpinned")
            }
            6 -> {
                busy.writeBoolState2(false)
                val prefs = vm.getApplication<Application>().getSharedPreferences("drarito_prefs", 0)
                val key = "no_read_receipts_${vm.currentUid}_${user.uid}"
                // A missing key reads as false, so the first use disables receipts for this peer.
                val current = prefs.getBoolean(key, false); val value = !current
                prefs.edit().putBoolean(key, value).apply()
                val noReceipts = vm.noReadReceiptPeerIds
                noReceipts.value = if (!current) noReceipts.value + user.uid else noReceipts.value - user.uid
                vm.viewModelScope.launch(Dispatchers.IO) { vm.syncReadReceipts(value) }
                vm.showError(if (value) "Read receipts disabled" else "Read receipts enabled")
            }
            7 -> {
                busy.writeBoolState2(false)
                vm.sendProfileCard(user, ChatActionHandler3(vm, 6))
            }
            8 -> {
                busy.writeBoolState2(false)
                // Peers present in onlineStatuses are blocked and all others are unfollowed, each
                // call with its own ChatActionHandler3 code.
                if (vm.onlineStatuses.value.contains(user.uid)) vm.blockUser(user, ChatActionHandler3(vm, 4))
                else vm.unfollowUser(user, ChatActionHandler3(vm, 5))
            }
            else -> {
                busy.value = false
                val uid = user.uid
                val onCleared = ClearChatCallback(1)
                // Every unmatched kind clears the chat with the peer inside the view model's
                // scope.
                vm.viewModelScope.launch { vm.clearChat(uid, onCleared) }
            }
        }
    }
}
