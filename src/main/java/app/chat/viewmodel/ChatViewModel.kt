package app.chat.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallUiState

/**
 * The app's hub: the state the screens read and the actions they call. The actions live in the
 * files beside this one, as extension functions and coroutine bodies that this class launches.
 */
class ChatViewModel(application: Application) : AndroidViewModel(application) {

    // ── State and actions the screens read ──

    /** The signed-in user's conversations and contacts, and the shops of the discover tab. */
    val conversations = kotlinx.coroutines.flow.MutableStateFlow<List<com.drarito.chat.data.model.Conversation>>(emptyList())
    val contactsState = kotlinx.coroutines.flow.MutableStateFlow<List<com.drarito.chat.data.model.User>>(emptyList())
    val discoverShops = kotlinx.coroutines.flow.MutableStateFlow<List<app.api.MiniShop>>(emptyList())

    val sessionRestored = mutableStateOf(false)
    val needsProfileSetup = mutableStateOf(false)

    /** The update the backend offers, shown until dismissed. */
    val pendingUpdate = mutableStateOf<com.drarito.chat.data.model.AppUpdateInfo?>(null)

    /** The share sheet: the text to share and the chats it may go to, each with whether it is picked. */
    val showShareSheet = mutableStateOf(false)
    val shareQuery = mutableStateOf("")
    val shareTargets = mutableStateOf<List<Pair<com.drarito.chat.data.model.Conversation, Boolean>>>(emptyList())
    val shareSending = mutableStateOf(false)

    val showShopSheet = mutableStateOf(false)
    val shopSheetBusy = mutableStateOf(false)
    val editingShop = mutableStateOf<app.api.MiniShop?>(null)

    val showGroups = mutableStateOf(false)
    val showCreateGroup = mutableStateOf(false)
    val selectedGroupMembers = mutableStateOf<Set<String>>(emptySet())

    val showWalletBalance = mutableStateOf(false)
    val showAddMoney = mutableStateOf(false)
    val addMoneyAmount = mutableStateOf("")
    val creditBusy = mutableStateOf(false)

    val showRatingDialog = mutableStateOf(false)
    val showPermissionPrompt = mutableStateOf(false)

    val isVideoCall = mutableStateOf(false)
    val localUid = mutableStateOf<Int?>(null)
    val networkQuality = mutableStateOf<Int?>(null)

    /** Opens the share sheet for [text], offering every conversation. */
    fun openShareSheet(text: String) {
        shareQuery.value = text
        shareTargets.value = conversations.value.map { it to false }
        showShareSheet.value = true
    }

    fun toggleShareTarget(conversationId: String) {
        shareTargets.value = shareTargets.value.map { (c, picked) -> c to (if (c.id == conversationId) !picked else picked) }
    }

    fun clearShareSelection() {
        shareTargets.value = shareTargets.value.map { it.first to false }
    }

    fun hideShareSheet() {
        showShareSheet.value = false
        clearShareSelection()
    }

    fun hideShopSheet() { showShopSheet.value = false }

    fun hideGroups() { showGroups.value = false }

    fun toggleGroupMember(uid: String) {
        val members = selectedGroupMembers.value
        selectedGroupMembers.value = if (uid in members) members - uid else members + uid
    }

    fun hideCreateGroup() {
        showCreateGroup.value = false
        selectedGroupMembers.value = emptySet()
    }

    fun hideWalletBalance() { showWalletBalance.value = false }

    fun openAddMoney() {
        showWalletBalance.value = false
        showAddMoney.value = true
    }

    fun hideAddMoney() { showAddMoney.value = false }

    fun hideRatingDialog() { showRatingDialog.value = false }

    /** Hides the update prompt and remembers the version, so that it is not offered again. */
    fun hideUpdateModal() {
        pendingUpdate.value?.let {
            getApplication<Application>().getSharedPreferences("drarito_app_state", 0).edit()
                .putLong("dismissed_update_version_code", it.versionCode).apply()
        }
        pendingUpdate.value = null
    }

    /** Runs an action handed to the app from outside: the route it names, when the graph has it. */
    fun handlePendingAction(action: String, navController: androidx.navigation.NavController) {
        if (navController.graph.findNode(action) != null) navController.navigate(action)
    }

    // ── State and actions of the start ──

    /** The one-to-one call the call screens follow. */
    @get:JvmName("callUiStateValue")
    var callUiState by mutableStateOf<CallUiState>(CallUiState.Idle)

    /** The group call the group call screens follow. */
    @get:JvmName("groupCallUiStateValue")
    var groupCallUiState by mutableStateOf<GroupCallUiState>(GroupCallUiState.Idle)

    /** True while the activity is in picture-in-picture. */
    val isInPipModeState = mutableStateOf(false)

    /** Paystack's public key, fetched from the backend at start. */
    val paystackPublicKey = mutableStateOf<String?>(null)

    val readReceiptsEnabled = mutableStateOf(true)
    val videoEnabled = mutableStateOf(false)
    val videoRequestPending = mutableStateOf(false)
    val busy = mutableStateOf(false)

    fun getCallUiState(): CallUiState = callUiState

    fun getGroupCallUiState(): GroupCallUiState = groupCallUiState

    fun setPaystackPublicKey(key: String?) { paystackPublicKey.value = key }

    fun isReadReceiptsEnabled(): Boolean = readReceiptsEnabled.value

    fun setVideoEnabled(enabled: Boolean) { videoEnabled.value = enabled }

    fun setVideoRequestPending(pending: Boolean) { videoRequestPending.value = pending }

    fun setBusy() { busy.value = true }

    // ── State and actions of the view-model files ──
}
