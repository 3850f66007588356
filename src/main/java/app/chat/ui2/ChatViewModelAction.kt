/*
 * Maps a numeric kind code to one click action on the chat view model, so one class can serve many
 * buttons as a plain () -> Unit. Each invoke runs exactly one branch. Some branches only flip
 * state flags or show a toast. Loads and network calls are launched in viewModelScope, so they end
 * when the view model is cleared. Codes with no branch of their own fall through to the storage
 * toast.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import com.drarito.chat.data.model.GroupCallUiState
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.NightModeSettings
import theme.ThemeManager
import app.chat.viewmodel.ChatViewModel

/** Click handlers bound to the chat view model, selected by [kind]. */
internal class ChatViewModelAction(private val viewModel: ChatViewModel, private val kind: Int) : () -> Unit {
    /**
     * Branches that launch a coroutine return at once without waiting for the work to finish.
     */
    override fun invoke() {
        when (kind) {
            0 -> viewModel.viewModelScope.launch { viewModel.loadChats() }
            1 -> viewModel.viewModelScope.launch { viewModel.loadWallet() }
            2 -> viewModel.selectedChatId.value = null
            // Kind 25 runs the same steps. Any mode other than "on" or "off" gets the auto label.
            3 -> {
                val mode = NightModeSettings.cycle()
                ThemeManager.applyNightMode(mode)
                val label = when (mode) {
                    "on" -> "Night Mode: On"
                    "off" -> "Night Mode: Off"
                    else -> "Night Mode: Auto (7 AM \u2013 7 PM)"
                }
                viewModel.showToast(label)
            }
            4 -> viewModel.showNewChatSheet.value = false
            5 -> viewModel.setReplyTo(null)
            6 -> viewModel.showToast("Tap a contact from chat list")
            7 -> {
                val input = viewModel.messageInput
                // The trimmed text is sent, so "  hi " goes out as "hi". Whitespace-only input is
                // neither sent nor cleared.
                val text = input.value.trim()
                if (text.isNotBlank()) {
                    viewModel.sendMessage(text)
                    input.value = ""
                }
            }
            8 -> {
                val state = viewModel.groupCallState
                // The state is read once into a local so the smart cast to Active holds. Any other
                // call state does nothing.
                if (state is GroupCallUiState.Active) {
                    val userId = viewModel.localUserId
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.leaveGroupCall(state, userId) }
                }
            }
            9 -> {
                // Kinds 9, 10 and 13 hide their dialog and clear its result, so the next opening
                // starts empty.
                viewModel.showTransferDialog.value = false
                viewModel.transferResult.value = null
            }
            10 -> {
                viewModel.showBvnDialog.value = false
                viewModel.bvnResult.value = null
                viewModel.setBvnMessage(null)
            }
            11 -> {
                val bvn = viewModel.bvnInput
                // Blank input, or a verification already running, does nothing. Without an auth
                // token a message is set and no request starts.
                if (bvn.isNotBlank() && !viewModel.isVerifyingBvn.value) {
                    val token = viewModel.authToken
                    if (token == null) {
                        viewModel.setBvnMessage("Not signed in")
                    } else {
                        viewModel.viewModelScope.launch { viewModel.verifyBvn(token, bvn) }
                    }
                }
            }
            12 -> viewModel.showToast("Open Profile \u2192 KYC Verification to verify your identity")
            13 -> {
                viewModel.showWithdrawDialog.value = false
                viewModel.withdrawResult.value = null
                viewModel.setWithdrawMessage(null)
            }
            14 -> {
                // The old error is cleared first. A load starts only when no data is held and the
                // section is not loading, and a missing loading entry (null) counts as not
                // loading.
                viewModel.sectionErrors["health"] = null
                if (viewModel.sectionData("health").value == null && viewModel.sectionLoading["health"] != true) {
                    viewModel.viewModelScope.launch { viewModel.loadHealthSection() }
                }
            }
            15 -> {
                // Feed and notifications reload even when userId is null. Profile, balance and
                // transactions each need it and run as three separate coroutines with no fixed
                // order.
                viewModel.isRefreshing.value = true
                viewModel.loadFeed(false)
                viewModel.userId?.let { userId ->
                    viewModel.viewModelScope.launch { viewModel.loadProfile(userId) }
                }
                viewModel.userId?.let { userId ->
                    viewModel.viewModelScope.launch { viewModel.loadWalletBalance(userId) }
                }
                viewModel.loadNotifications()
                viewModel.userId?.let { userId ->
                    viewModel.viewModelScope.launch { viewModel.loadTransactions(userId) }
                }
            }
            16 -> viewModel.showToast("\ud83d\udcca Export coming in v1.1")
            17 -> {
                val callManager = viewModel.callManager
                // With a null engine the switch is skipped.
                try {
                    val engine: RtcEngine? = callManager.rtcEngine
                    engine?.switchCamera()
                } catch (e: Exception) {
                    // Camera switch failures are ignored.
                }
            }
            18 -> {
                viewModel.showImageViewer.value = false
                viewModel.viewerImage = null
            }
            // Kinds 19 and 21 both close the active screen.
            19 -> viewModel.closeActiveScreen()
            20 -> {
                // Skips while a page is already loading, so repeated taps do not start overlapping
                // loads.
                if (!viewModel.isLoadingMore.value) {
                    viewModel.viewModelScope.launch { viewModel.loadMoreMessages() }
                }
            }
            21 -> viewModel.closeActiveScreen()
            22 -> viewModel.showEmojiPicker.value = false
            23 -> viewModel.showEmojiPicker.value = true
            24 -> viewModel.setTyping(false)
            25 -> {
                val mode = NightModeSettings.cycle()
                ThemeManager.applyNightMode(mode)
                val label = when (mode) {
                    "on" -> "Night Mode: On"
                    "off" -> "Night Mode: Off"
                    else -> "Night Mode: Auto (7 AM \u2013 7 PM)"
                }
                viewModel.showToast(label)
            }
            26 -> viewModel.showToast("\ud83d\udd10 All messages are end-to-end encrypted")
            27 -> viewModel.showToast("Open any chat and tap \ud83e\udd16 to enable AI translation")
            28 -> viewModel.showToast("Open any chat and tap \ud83e\udd16 to enable auto-reply")
            else -> viewModel.showToast("Storage management coming in v1.1")
        }
    }
}
