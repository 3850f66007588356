package app.chat.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.api.TokenRepository
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.leaveGroupCallCoroutine
import app.chat.viewmodel.RejectCallContinuation
import app.chat.viewmodel.CheckAppUpdate
import app.chat.viewmodel.GroupPhotoUpdate
import app.chat.viewmodel.LoadShops
import app.chat.viewmodel.ShopMediaUpload
import app.chat.viewmodel.RegisterPushTokenCoroutine
import app.chat.viewmodel.SubmitFeedback
import app.chat.viewmodel.createGroupAction
import app.chat.viewmodel.observeIncomingGroupCalls
import app.chat.firebase.CallEngine
import com.google.firebase.auth.FirebaseAuth
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import java.util.WeakHashMap

// The actions the app root's effects, sheets and dialogs call; each launches the view-model
// file that does the work.

fun ChatViewModel.loadDiscoverShops() {
    viewModelScope.launch { LoadShops(this@loadDiscoverShops, xmppToken(), false).run() }
}

/**
 * Renews the backend session's token (AppStartupTask's first step; its signal queue has no holder
 * in the program, so the task stays out) and opens the call socket with it; follows the group
 * calls that ring the signed-in user.
 */
fun ChatViewModel.startRealtime(context: Context) {
    observeIncomingGroupCalls()
    viewModelScope.launch {
        val token = TokenRepository.getTokenThrottled(context)
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        if (token != null && uid != null) CallEngine.connect2(token, uid)
    }
}

fun ChatViewModel.registerPushToken(context: Context) {
    viewModelScope.launch { RegisterPushTokenCoroutine(this@registerPushToken)() }
}

/** Launches the update check for the installed [versionCode] (VersionCheckEffect reads it). */
fun ChatViewModel.checkForAppUpdate(versionCode: Long) {
    viewModelScope.launch { CheckAppUpdate(this@checkForAppUpdate, versionCode).run() }
}

private val connectivityJobs = WeakHashMap<ChatViewModel, Job>()

/** Reconnects the realtime side and sends the kept SOS positions again each time the network comes back. */
fun ChatViewModel.observeConnectivity(context: Context) {
    if (connectivityJobs[this]?.isActive == true) return
    val appContext = context.applicationContext
    val manager = appContext.getSystemService(ConnectivityManager::class.java) ?: return
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) { startRealtime(appContext); resendPendingSosLocations() }
    }
    connectivityJobs[this] = viewModelScope.launch {
        manager.registerDefaultNetworkCallback(callback)
        try {
            awaitCancellation()
        } finally {
            manager.unregisterNetworkCallback(callback)
            connectivityJobs.remove(this@observeConnectivity)
        }
    }
}

/** Sends the shared text to each picked chat, then closes the sheet. */
fun ChatViewModel.sendShare(conversationIds: List<String>, text: String) {
    shareSending.value = true
    viewModelScope.launch {
        for (id in conversationIds) chatRepository.sendMessage(id, text)
        shareSending.value = false
        hideShareSheet()
    }
}

/** Creates the group; when a photo was asked for, [onPickPhoto] gets the new group's id. */
fun ChatViewModel.createGroup(
    context: Context,
    name: String,
    members: List<String>,
    withPhoto: Boolean,
    description: String,
    onPickPhoto: (String) -> Unit
) {
    viewModelScope.launch {
        createGroupAction(name, description, "", true, members) { groupId ->
            hideCreateGroup()
            if (withPhoto && groupId != null) onPickPhoto(groupId)
        }
    }
}

fun ChatViewModel.onGroupPhotoPicked(groupId: String?, uri: Uri?) {
    if (groupId != null && uri != null) viewModelScope.launch { GroupPhotoUpdate(groupId, this@onGroupPhotoPicked, uri)() }
}

fun ChatViewModel.submitRating(stars: Int, text: String) {
    hideRatingDialog()
    viewModelScope.launch { SubmitFeedback(this@submitRating, stars, text).run() }
}

/** The permissions an incoming call needs: the microphone, and the camera for video. */
private fun callPermissions(call: CallUiState.Incoming): Array<String> =
    if (call.call.type == CallKind.VIDEO) arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    else arrayOf(Manifest.permission.RECORD_AUDIO)

/** Answers once the call's permissions are granted; else asks for them first. */
fun ChatViewModel.acceptCall(context: Context, call: CallUiState.Incoming, launcher: ActivityResultLauncher<Array<String>>) {
    val missing = callPermissions(call).filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isEmpty()) answerCall(call) else launcher.launch(missing.toTypedArray())
}

/** The permission answer for the call waiting on it: answered when all were granted. */
fun ChatViewModel.onCallPermissionsResult(call: CallUiState.Incoming?, results: Map<String, Boolean>) {
    if (call == null) return
    if (results.values.all { it }) answerCall(call) else showPermissionPrompt.value = true
}

fun ChatViewModel.rejectCall() {
    val call = callUiState as? CallUiState.Incoming ?: return
    viewModelScope.launch { RejectCallContinuation(this@rejectCall, call.call)() }
}

fun ChatViewModel.leaveGroupCall() {
    val active = groupCallUiState as? GroupCallUiState.Active ?: return
    viewModelScope.launch { leaveGroupCallCoroutine(this@leaveGroupCall, active, currentUid) }
}

/** Opens the app's settings page, where the refused permission can be granted. */
fun ChatViewModel.acceptPermissionPrompt(context: Context) {
    showPermissionPrompt.value = false
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

fun ChatViewModel.dismissPermissionPrompt(context: Context) {
    showPermissionPrompt.value = false
}

/** Opens the user's own storefront (the route ChatSelectionHandler opens for a seller). */
fun ChatViewModel.openMyShop(navController: NavController) {
    hideShopSheet()
    target.value = currentUser
    if (navController.graph.findNode("storefront") != null) navController.navigate("storefront")
}

/** Creates the user's shop from the sheet's fields; the sheet closes once the shop is live. */
fun ChatViewModel.saveShop(name: String, bio: String, category: String) {
    shopSheetBusy.value = true
    viewModelScope.launch { ShopMediaUpload(null, this@saveShop, xmppToken() ?: "", name, bio, category, "").invoke() }
}
