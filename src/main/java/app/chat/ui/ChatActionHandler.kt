/*
 * Packs chat-screen actions into one zero-argument function object. A constructor stores an action
 * number in kind plus up to five values, and invoke switches on kind and casts each field back to
 * the type that action expects. The public constructors differ in which argument lands in target,
 * owner, primary, secondary or extra, so a constructor and a kind must be paired correctly or a
 * cast fails when the action runs. Most actions write Compose MutableState values, launch
 * coroutines in a given scope or the view model's scope, or start permission and activity requests
 * through launchers.
 */
package app.chat.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.media.session.b_2
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.backup.BackupManager
import app.backup2.EmailBackupAction
import app.chat.data.remote.ApiClient
import app.chat.ui2.ReactionSender
import app.chat.ui2.StatusPost
import app.chat.ui2.UserResultCallback
import app.chat.ui2.downloadReel
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SendReelTip
import app.chat.viewmodel.SendTip
import app.chat.viewmodel.UpdateGroupCoroutine
import app.livestream.ui.LiveStreamScreens
import app.security.BiometricGate
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.LiveReel
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.User
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Actions handed to the chat screens; [kind] selects which one runs and the
 * other fields hold the values it works on.
 */
class ChatActionHandler private constructor(
    val kind: Int,
    val target: Any?,
    val owner: Any?,
    val primary: Any?,
    val secondary: Any?,
    val extra: Any?,
) : () -> Unit {

    /**
     * Fixes kind 10 and stores the second state in target, the view model in owner, the first
     * state in primary, the context in secondary and the third state in extra.
     */
    constructor(
        primary: MutableState<*>,
        target: MutableState<*>,
        extra: MutableState<*>,
        context: Context,
        viewModel: ChatViewModel,
    ) : this(10, target, viewModel, primary, context, extra)

    /**
     * Fixes kind 2 with the scope in target, exportStatus in owner, exporting in primary, the
     * context in secondary and the BackupManager in extra.
     */
    constructor(
        scope: CoroutineScope,
        exporting: MutableState<*>,
        exportStatus: MutableState<*>,
        backupManager: BackupManager,
        context: Context,
    ) : this(2, scope, exportStatus, exporting, context, backupManager)

    /**
     * Fixes kind 5 and stores the ApiClient in secondary, which is where that branch casts it
     * from.
     */
    constructor(
        scope: CoroutineScope,
        apiClient: ApiClient,
        primary: MutableState<*>,
        owner: MutableState<*>,
        extra: MutableState<*>,
    ) : this(5, scope, owner, primary, apiClient, extra)

    /**
     * Fixes kind 7: the permission launcher goes to target, photoUri to owner, pickerShown to
     * primary and the take-picture launcher to extra.
     */
    constructor(
        context: Context,
        takePictureLauncher: ActivityResultLauncher<*>,
        permissionLauncher: ActivityResultLauncher<*>,
        pickerShown: MutableState<*>,
        photoUri: MutableState<*>,
    ) : this(7, permissionLauncher, photoUri, pickerShown, context, takePictureLauncher)

    /**
     * Fixes kind 12 with the reel in target, pendingSaveUri in primary and the storage launcher in
     * extra.
     */
    constructor(
        reel: Reel,
        viewModel: ChatViewModel,
        context: Context,
        storageLauncher: ActivityResultLauncher<*>,
        pendingSaveUri: MutableState<*>,
    ) : this(12, reel, viewModel, pendingSaveUri, context, storageLauncher)

    /**
     * Fixes kind 6: the emoji is kept in primary and the coroutine scope in extra.
     */
    constructor(
        status: Status,
        scope: CoroutineScope,
        context: Context,
        emoji: String,
        viewModel: ChatViewModel,
    ) : this(6, status, viewModel, emoji, context, scope)

    /**
     * The caller supplies kind here. The parameter order differs from the primary constructor, so
     * owner and extra are passed after secondary.
     */
    constructor(
        target: Any?,
        primary: MutableState<*>,
        secondary: MutableState<*>,
        owner: MutableState<*>,
        extra: MutableState<*>,
        kind: Int,
    ) : this(kind, target, owner, primary, secondary, extra)

    /**
     * Takes untyped values in the order target, secondary, owner, extra, primary; this is not the
     * order the fields are declared in.
     */
    constructor(
        target: Any?,
        secondary: Any?,
        owner: Any?,
        extra: Any?,
        primary: Any?,
        kind: Int,
    ) : this(kind, target, owner, primary, secondary, extra)

    /**
     * The view model always lands in owner, for the kinds whose branch casts owner to
     * ChatViewModel.
     */
    constructor(
        target: Any?,
        viewModel: ChatViewModel,
        secondary: Any?,
        primary: MutableState<*>,
        extra: MutableState<*>,
        kind: Int,
    ) : this(kind, target, viewModel, primary, secondary, extra)

    /**
     * Like the previous overload but with the view model first; extra stays untyped for branches
     * that cast it to a User, a lambda or a state.
     */
    constructor(
        viewModel: ChatViewModel,
        target: Any?,
        primary: MutableState<*>,
        secondary: MutableState<*>,
        extra: Any?,
        kind: Int,
    ) : this(kind, target, viewModel, primary, secondary, extra)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // All casts below are unchecked until they run, so a field of the wrong type only fails,
        // with a ClassCastException, when the action is invoked.
        when (kind) {
            0 -> { // answerCallAction: grant what's missing → accept; else request the permissions
                val incoming = target as CallUiState.Incoming
                val needVideo = incoming.call.type == CallKind.VIDEO
                val context = secondary as Context
                val audioGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                // A voice call never needs CAMERA: needVideo false makes videoGranted true, so
                // RECORD_AUDIO alone decides.
                val videoGranted = !needVideo || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                if (audioGranted && videoGranted) {
                    (owner as ChatViewModel).answerIncomingCall()
                } else {
                    // Remember the call while the permissions are requested.
                    (primary as MutableState<CallInfo?>).value = incoming.call
                    // Video calls request both permissions and voice calls request only
                    // RECORD_AUDIO, even if one of them is already granted.
                    val perms = if (needVideo)
                        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                    else
                        arrayOf(Manifest.permission.RECORD_AUDIO)
                    (extra as ActivityResultLauncher<Array<String>>).launch(perms)
                }
            }
            1 -> { // bottom-bar onSelect: tab change, or "scroll to top" re-tap, plus the health re-verification gate
                val tab = target as BaseTab
                val selectedTab = primary as MutableState<BaseTab>
                // Tapping chat while chat is already selected bumps the signal, for example from 3
                // to 4. The tab is still assigned at the end of the branch.
                if (tab == BottomTab.chat && selectedTab.value == BottomTab.chat) {
                    val chatScrollSignal = extra as MutableState<Int>
                    chatScrollSignal.value = chatScrollSignal.value + 1
                }
                if (tab == BottomTab.health) {
                    val vm0 = owner as ChatViewModel
                    // Re-verification is required once the elapsed time reaches the interval: with
                    // a 300000 ms interval, exactly 300000 ms since lastSyncTime already triggers
                    // it.
                    if (System.currentTimeMillis() - vm0.lastSyncTime >= vm0.reauthIntervalMs) {
                        // Without an activity there is no prompt, and the tab is selected
                        // directly.
                        val activity = secondary as FragmentActivity?
                        if (activity != null) {
                            BiometricGate.authenticate(
                                activity,
                                "Confirm it's you",
                                "Re-verify to view health records",
                                TabSelectAction(vm0, tab, selectedTab, 0),
                                ViewModelAction(vm0, 0)
                            )
                            // Returning here leaves selectedTab unchanged; the tab change and the
                            // fallback are left to the two actions handed to BiometricGate.
                            return
                        }
                    }
                }
                selectedTab.value = tab
            }
            2 -> { // start the encrypted backup export
                val exporting = primary as MutableState<Boolean>
                // Both states are set before the coroutine starts, and EmailBackupAction receives
                // the same state objects.
                exporting.value = true
                val exportStatus = owner as MutableState<String>
                exportStatus.value = "Preparing encrypted backup for email..."
                (target as CoroutineScope).launch(
                    block = EmailBackupAction(extra as BackupManager, exporting, exportStatus, secondary as Context, null)
                )
            }
            3 -> { // toggle joining the call
                val joined = primary as MutableState<Boolean>
                val vm0 = owner as ChatViewModel
                val callManager = vm0.callManager
                // Leaving clears joined and the secondary flag and stops the preview. Joining
                // clears the extra flag and enables call media before joinCall is called with the
                // call id.
                if (joined.value) {
                    joined.value = false
                    (secondary as MutableState<Boolean>).value = false
                    callManager.stopPreview()
                } else {
                    joined.value = true
                    (extra as MutableState<Boolean>).value = false
                    callManager.enableCallMedia()
                    vm0.joinCall((target as CallInfo).id)
                }
            }
            4 -> { // onSubmit: parse the numeric fields, pass them on with the trimmed text
                // Missing or non-numeric fields fall back to 0 ms, 7 and 5, so "abc" for the reel
                // field gives 7. Parsing does not clamp, so "-3" passes through as -3.
                val statusMs = (primary as MutableState<String>).value.toLongOrNull() ?: 0L
                val reelMs = (secondary as MutableState<String>).value.toLongOrNull() ?: 7L
                val reelFps = (owner as MutableState<String>).value.toIntOrNull() ?: 5
                val text = (extra as MutableState<String>).value.trim()
                (target as (String, Long, Long, Int) -> Unit).invoke(text, statusMs, reelMs, reelFps)
            }
            // Forwards the five fields unchanged: the scope from target, the ApiClient from
            // secondary, then the three states.
            5 -> b_2.b(
                target as CoroutineScope,
                secondary as ApiClient,
                primary as MutableState<*>,
                owner as MutableState<*>,
                extra as MutableState<*>
            )
            6 -> { // react to a status; a status without an id only gets the toast
                val statusId = (target as Status).id
                val context = secondary as Context
                val emoji = primary as String
                // An empty or whitespace-only id sends nothing and only shows the toast.
                if (!statusId.isBlank()) {
                    (extra as CoroutineScope).launch(
                        block = ReactionSender(owner as ChatViewModel, statusId, emoji, context, null)
                    )
                } else {
                    Toast.makeText(context, "You reacted $emoji to this status", Toast.LENGTH_SHORT).show()
                }
            }
            7 -> { // the picker's camera option: take a photo into the cache, or ask for the camera permission
                (primary as MutableState<Boolean>).value = false
                val ctx = secondary as Context
                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // The timestamp gives each capture its own file in the cache directory.
                    val file = File(ctx.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                    // The authority is the package name plus ".fileprovider". FileProvider throws
                    // IllegalArgumentException if no provider with that authority covers the
                    // file's directory.
                    val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
                    (owner as MutableState<Uri?>).value = uri
                    (extra as ActivityResultLauncher<Uri>).launch(uri)
                } else {
                    (target as ActivityResultLauncher<String>).launch(Manifest.permission.CAMERA)
                }
            }
            8 -> { // save the group's new name and photo, then close the dialog
                val conversationId = (target as Conversation).id
                val editGroupName = (primary as MutableState<String>).value.trim()
                val editGroupPhotoUrl = (secondary as MutableState<String>).value.trim()
                val vm0 = owner as ChatViewModel
                // The update runs asynchronously, and the dialog closes right away without waiting
                // for it. A blank name or photo field is sent as an empty string.
                vm0.viewModelScope.launch(
                    block = UpdateGroupCoroutine(null, conversationId, editGroupName, editGroupPhotoUrl, vm0)
                )
                (extra as MutableState<Boolean>).value = false
            }
            9 -> { // Send a wallet tip on a live, in naira --> kobo
                val naira = (primary as MutableState<String>).value.toLongOrNull() ?: 0L
                val vm0 = owner as ChatViewModel
                // An empty or non-numeric amount parses as 0 and is rejected, as is "49"; "50"
                // becomes 5000 kobo.
                if (naira < 50L) {
                    vm0.showError("Tips must be at least ₦50")
                } else {
                    val tipping = secondary as MutableState<Boolean>
                    // tipping is set before the amount is checked again, and the same state object
                    // goes into TipResultHandler.
                    tipping.value = true
                    val live = target as LiveReel
                    val liveId = live.id
                    val hostUid = live.hostUid
                    val kobo = naira * 100
                    val done = TipResultHandler(vm0, extra as MutableState<*>, tipping, 11)
                    // For naira of at least 50, kobo is at least 5000, so this branch runs only
                    // when naira * 100 overflows Long, which happens above about 9.2e16 naira.
                    if (kobo < 5_000L) {
                        done(false, "Tips must be at least ₦50")
                    } else {
                        vm0.viewModelScope.launch(block = SendTip(vm0, liveId, done, kobo, hostUid, null))
                    }
                }
            }
            // The three states reach loadAgoraConfig in the order the kind-10 constructor received
            // them: primary, target, extra.
            10 -> LiveStreamScreens.loadAgoraConfig(
                primary as MutableState<String?>,
                target as MutableState<String?>,
                extra as MutableState<String?>,
                secondary as Context,
                owner as ChatViewModel
            )
            11 -> { // phone entry: hide the keyboard, then submit once the terms are accepted, else show them
                (target as SoftwareKeyboardController?)?.hide()
                val context = secondary as Context
                // The accepted terms version defaults to 0, so the terms are shown until version 1
                // or later has been stored.
                if (context.getSharedPreferences("drarito_prefs", Context.MODE_PRIVATE)
                        .getInt("terms_accepted_version", 0) >= 1
                ) {
                    // With terms accepted but no activity, nothing happens: the phone is not
                    // submitted and the terms are not shown.
                    val activity = owner as Activity?
                    if (activity != null) {
                        (extra as AuthViewModel).submitPhone(activity)
                    }
                } else {
                    (primary as MutableState<Boolean>).value = true
                }
            }
            // The storage launcher comes from extra and the pending save uri from primary,
            // matching the kind-12 constructor.
            12 -> downloadReel(
                target as Reel,
                owner as ChatViewModel,
                secondary as Context,
                extra as ActivityResultLauncher<Intent>,
                primary as MutableState<String?>,
                false
            )
            13 -> {
                val vm0 = owner as ChatViewModel
                // The author's uid is compared with the uid string in secondary. A match stops the
                // action with an error before the user is looked at.
                if ((target as Reel).authorUid == secondary as String) {
                    vm0.showError("That's you 👋")
                } else {
                    val user = extra as User?
                    if (user != null) {
                        // The callback wraps the primary lambda and the user, and is passed to
                        // updateUser.
                        vm0.updateUser(user, UserResultCallback(primary as (User) -> Unit, user, 3))
                    } else {
                        vm0.showError("Author isn't in your contacts")
                    }
                }
            }
            14 -> { // Send a wallet tip to the reel's author, in naira --> kobo
                val naira = (primary as MutableState<String>).value.toLongOrNull() ?: 0L
                val vm0 = owner as ChatViewModel
                if (naira < 50L) {
                    vm0.showError("Tips must be at least ₦50")
                } else {
                    val tipping = secondary as MutableState<Boolean>
                    tipping.value = true
                    val reel = target as Reel
                    val reelId = reel.id
                    val creatorUid = reel.authorUid
                    val kobo = naira * 100
                    val done = TipResultHandler(vm0, extra as () -> Unit, tipping, 15)
                    when {
                        // A missing token is checked before the amount, so a signed-out user sees
                        // the wallet message even for a valid tip. The amount check below repeats
                        // the overflow-only case of kind 9.
                        vm0.xmppToken() == null -> done(false, "Sign in to your Sunbeam wallet first")
                        kobo < 5_000L -> done(false, "Tips must be at least ₦50")
                        else -> vm0.viewModelScope.launch(block = SendReelTip(vm0, reelId, done, kobo, creatorUid, null))
                    }
                }
            }
            15 -> { // toggle + close the emoji picker
                val selectedEmoji = primary as MutableState<String>
                val pickedEmoji = target as String
                // Picking the selected emoji again clears the selection, so "❤" picked while "❤"
                // is selected gives "". The reaction toggle is sent with the picked emoji either
                // way.
                selectedEmoji.value = if (selectedEmoji.value != pickedEmoji) pickedEmoji else ""
                (owner as ChatViewModel).toggleStatusReaction((secondary as StatusPost).id, pickedEmoji)
                (extra as MutableState<Boolean>).value = false
            }
            else -> { // reset the draft and go to the picker or the review step
                (primary as MutableState<String>).value = ""
                (secondary as MutableState<Any?>).value = null
                (owner as MutableState<String>).value = ""
                (extra as MutableState<String>).value =
                    if ((target as SnapshotStateList<*>).isEmpty()) "picker" else "review"
            }
        }
    }
}
