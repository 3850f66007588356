/*
 * Bundles many small UI click handlers into one Function0 class: each instance stores an integer
 * kind plus three untyped slots (owner, payload, state), and invoke() casts those slots to
 * whatever types the selected branch expects. All public constructors only reorder arguments into
 * the private one, so a caller must pass objects matching the casts of the chosen kind, or
 * invoke() throws ClassCastException. Branches mostly update Compose MutableState values, start
 * Android activities through intents, or call into ChatViewModel, often by launching a coroutine
 * job on its viewModelScope.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.drarito.chat.data.model.AppUpdateInfo
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.Channel
import com.drarito.chat.data.model.Consultation
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.LiveReel
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import com.drarito.chat.data.model.User
import app.chat.ui2.DelayedLoadingReset
import app.chat.ui2.LoadingFlagCoroutine
import app.chat.ui2.PermissionStatus
import app.chat.ui2.StatusPost
import app.chat.ui2.UserConvIdInvoker
import app.chat.ui2.getStatusIndex
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.CheckAppUpdateCoroutine
import app.chat.viewmodel.ConversationActionJob
import app.chat.viewmodel.DeleteChannelJob
import app.chat.viewmodel.ChatEventListener
import app.chat.viewmodel.ReachPartnerJob
import app.chat.viewmodel.SaveGoalRoutine
import app.chat.viewmodel.SendMessageJob
import app.chat.viewmodel.SendReply
import app.chat.viewmodel.SendStatusReply
import app.chat.firebase.FlwVirtualAccountResult
import app.chat.firebase.PsaAccountResult
import app.chat.firebase.ApiClient
import app.callbacks.CallbackAdapter
import app.chat.local.CallbackDispatcher
import app.api.HealthGoal
import app.emoji.FeatureTips
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared no-argument callback that runs one of several UI actions, chosen by [kind].
class ActionLambda : Function0<Unit> {
    /**
     * Selects the branch in invoke(); values 0 to 28 have their own branches and any other value
     * falls through to the amount-saving branch at the end.
     */
    @JvmField val kind: Int
    /**
     * Role varies by kind: owner is a ChatViewModel in many branches but a NavController, Context,
     * String, list, lambda, ClipboardManager, launcher or User in others.
     */
    @JvmField val owner: Any?
    @JvmField val payload: Any?
    @JvmField val state: Any?

    private constructor(kind: Int, owner: Any?, payload: Any?, state: Any?) {
        // Slots are stored as given with no type checks; mismatches only surface when invoke()
        // casts them.
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.state = state
    }

    /**
     * Argument order differs from field order; the MutableState parameter types narrow only what
     * callers may pass, since both end up in untyped fields.
     */
    constructor(
        kind: Int,
        state: MutableState<*>,
        payload: MutableState<*>,
        owner: Any?,
    ) : this(kind, owner, payload, state)

    /**
     * Fixes kind to 5, the image share branch, so state must hold a Uri? and payload the text
     * placed in the share message.
     */
    constructor(
        state: MutableState<*>,
        owner: Context,
        payload: String,
    ) : this(5, owner, payload, state)

    /**
     * Same fields in yet another argument order, with no added typing.
     */
    constructor(
        owner: Any?,
        payload: Any?,
        state: Any?,
        kind: Int,
    ) : this(kind, owner, payload, state)

    /**
     * This and the next overload type owner as ChatViewModel and differ only in where payload and
     * state sit.
     */
    constructor(
        payload: Any?,
        state: Any?,
        owner: ChatViewModel,
        kind: Int,
    ) : this(kind, owner, payload, state)

    constructor(
        payload: Any?,
        owner: ChatViewModel,
        state: Any?,
        kind: Int,
    ) : this(kind, owner, payload, state)

    /**
     * Generic MutableState and function casts cannot be checked at runtime, so a wrong element
     * type fails later, at the point of use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Records the sync time before switching the selected tab to the payload tab.
            0 -> {
                val viewModel = owner as ChatViewModel
                viewModel.lastSyncTime = System.currentTimeMillis()
                (state as MutableState<BaseTab>).value = (payload as BaseTab)
            }
            1 -> {
                val navController = payload as NavController
                // The screen is popped first; the user update runs only when no conversation is
                // active, and its callback receives the same NavController.
                navController.popBackStack()
                val viewModel = owner as ChatViewModel
                if (viewModel.activeConversationId.isEmpty()) {
                    viewModel.updateUser(state as User, NavigateCallback(navController, 2))
                }
            }
            2 -> {
                val context = state as Context
                val info = payload as AppUpdateInfo
                // A blank URL skips the browser launch and any launch failure is swallowed; the
                // update prompt is dismissed in every case.
                if (!info.updateUrl.isBlank()) {
                    try {
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(info.updateUrl)))
                    } catch (e: Exception) { }
                }
                (owner as ChatViewModel).dismissUpdate()
            }
            3 -> {
                val tabTags = FeatureTips.tabTags
                val tabState = state as MutableState<Int>
                // An out-of-range index yields null and so an empty tag, which navigates nowhere;
                // a tag starting with "tab_" becomes the selected tab and the app goes to "main"
                // unless already there, while any other tag is used as a route directly.
                val tab = tabTags.getOrNull(tabState.value)
                val tabId = tab ?: ""
                if (tabId.startsWith("tab_")) {
                    (payload as MutableState<String>).value = tabId
                    val entry = (owner as NavController).currentDestination
                    if ((entry?.route) != "main") {
                        (owner as NavController).navigate("main")
                    }
                } else if (tabId.length > 0) {
                    (owner as NavController).navigate(tabId)
                }
                // -1 lies outside the tag list, so a later invoke with this value finds no tag and
                // only resets it again.
                tabState.value = -1
            }
            4 -> {
                // Hands the current state value to the owner callback, then runs payload; kind 7
                // does the same but passes payload itself and runs state afterwards.
                val holder = (state as MutableState<*>).value
                (owner as (Any?) -> Unit).invoke(holder)
                (payload as Function0<Unit>).invoke()
            }
            5 -> {
                val bitmap = (state as MutableState<Uri?>).value
                // Nothing is shared while the image Uri is null.
                if (bitmap != null) {
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "image/png"
                    intent.putExtra("android.intent.extra.STREAM", bitmap)
                    intent.putExtra("android.intent.extra.TEXT", "Pay ${payload as String} via Beamly")
                    intent.addFlags(1)
                    val intent5 = Intent.createChooser(intent, "Share QR...")
                    (owner as Context).startActivity(intent5)
                }
            }
            // Toggles video mode: when it is on, the flag and the view model's live flag are
            // cleared and the upgrade controller is stopped; when it is off, an upgrade is
            // requested for the call id.
            6 -> {
                val upgradeToVideoMode = state as MutableState<Boolean>
                val callInfo = payload as CallInfo
                val activeCall = upgradeToVideoMode.value
                val viewModel = owner as ChatViewModel
                if (activeCall) {
                    upgradeToVideoMode.value = false
                    viewModel.callActiveLive.value = false
                    viewModel.videoUpgradeController.stop()
                } else {
                    viewModel.requestVideoUpgrade(callInfo.id)
                }
            }
            7 -> {
                (owner as (Any?) -> Unit).invoke(payload)
                (state as Function0<Unit>).invoke()
            }
            8 -> {
                val textState = state as MutableState<String>
                // Blank input is ignored entirely, so the payload callback runs only after a
                // non-blank submission.
                if (!textState.value.isBlank()) {
                    val text = textState.value.trim()
                    val viewModel = owner as ChatViewModel
                    val callUiState = viewModel.callUiState
                    // The trimmed text goes through a CallbackDispatcher only when the last call
                    // ended with no answer; the call state reset, start time reset and input clear
                    // happen in either case.
                    if (callUiState is CallUiState.NoAnswer) {
                        viewModel.updateUser(callUiState.contact, CallbackDispatcher(18, viewModel, text))
                    }
                    viewModel.setLastCallState(CallUiState.Idle)
                    viewModel.startedAt = 0L
                    textState.value = ""
                    (payload as Function0<Unit>).invoke()
                }
            }
            // The coroutine runs in the owner scope with the API client and the loading flag.
            9 -> {
                (owner as CoroutineScope).launch(block = DelayedLoadingReset(payload as ApiClient, state as MutableState<Boolean>, null))
            }
            10 -> {
                val channel = (payload as Channel).id
                val viewModel = owner as ChatViewModel
                // The dialog flag is cleared right after the delete job is launched, without
                // waiting for it to finish.
                viewModel.viewModelScope.launch(block = DeleteChannelJob(null, channel, viewModel))
                (state as MutableState<Boolean>).value = false
            }
            11 -> {
                (payload as CoroutineScope).launch(block = LoadingFlagCoroutine(owner as ChatViewModel, state as MutableState<Boolean>, null))
            }
            12 -> {
                val phoneState = state as MutableState<Int>
                // Advances while a later status exists; at the last one the viewer closes by
                // clearing the selected post. With 3 posts, index 1 becomes 2, and at index 2
                // payload is set to null.
                if (getStatusIndex(phoneState) < (owner as List<StatusPost>).size - 1) {
                    phoneState.value = getStatusIndex(phoneState) + 1
                } else {
                    (payload as MutableState<StatusPost?>).value = null
                }
            }
            13 -> {
                val phone = (payload as User).phone
                // ACTION_DIAL only opens the dialer with the number filled in; a blank number
                // shows a message instead.
                if (!phone.isBlank()) {
                    val intent = Intent("android.intent.action.DIAL", Uri.parse("tel:".plus(phone)))
                    (state as Context).startActivity(intent)
                } else {
                    (owner as ChatViewModel).showError("Phone number not available")
                }
            }
            14 -> {
                val context = state as Context
                val url = owner as String
                if (!url.isBlank()) {
                    val label = payload as String
                    // With the label "Lat: 6.5, Lng: 3.4", str is "6.5" and v is "3.4", giving
                    // geo:6.5,3.4?q=6.5,3.4; if either piece is empty the owner URL is opened
                    // instead.
                    val str = label.substringAfter("Lat: ").substringBefore(",").trim()
                    val v = label.substringAfter("Lng: ").trim()
                    val uri = if (str.length > 0 && v.length > 0) {
                        Uri.parse("geo:$str,$v?q=$str,$v")
                    } else {
                        Uri.parse(url)
                    }
                    val intent = Intent("android.intent.action.VIEW", uri)
                    // Restricted to one maps app package; if starting it throws, the catch reopens
                    // the plain URL with any handler.
                    intent.setPackage("com.google.android.apps.maps")
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    }
                }
            }
            // The text to send is read from errorMessage and cleared before sending; with a quoted
            // message it is sent as a reply carrying that message's id, sender label, preview and
            // type name.
            15 -> {
                val viewModel = owner as ChatViewModel
                val message = payload as Message?
                val messageState = viewModel.errorMessage
                if (message != null) {
                    val messageId = message.id
                    val messageType = message.type
                    // The sender label is "yourself" for the signed-in user's own messages,
                    // otherwise currentUser2's name or an empty string.
                    val sender = if (message.senderId == viewModel.signedInUser?.uid) {
                        "yourself"
                    } else {
                        viewModel.currentUser2?.name ?: ""
                    }
                    val preview = when (messageType) {
                        MessageType.IMAGE -> "\uD83D\uDCF7 Photo"
                        MessageType.VOICE -> "\uD83C\uDF99\uFE0F Voice note"
                        MessageType.VIDEO -> "\uD83C\uDFA5 Video"
                        MessageType.DOCUMENT -> {
                            val fileNameOrDefault = if (message.fileName.isBlank()) "Document" else message.fileName
                            "\uD83D\uDCC4 $fileNameOrDefault"
                        }
                        else -> message.text.take(120).ifEmpty { "\uD83D\uDCF7 media" }
                    }
                    val typeName = messageType.name
                    messageState.value?.let { text ->
                        viewModel.setErrorMessage(null)
                        // Nothing is sent without non-empty text and an active conversation, yet
                        // errorMessage is cleared either way.
                        if (text.isNotEmpty() && viewModel.activeConversationId.isNotEmpty()) {
                            // A quoted message with a blank id is sent as plain text, with no
                            // reply fields.
                            if (messageId.isBlank()) {
                                viewModel.sendTextMessage(text)
                            } else {
                                viewModel.sendTextMessage(text, messageId, sender, preview, typeName)
                            }
                        }
                    }
                    (state as Function0<Unit>).invoke()
                } else {
                    messageState.value?.let { text ->
                        viewModel.setErrorMessage(null)
                        if (text.isNotEmpty() && viewModel.activeConversationId.isNotEmpty()) {
                            viewModel.sendTextMessage(text)
                        }
                    }
                }
            }
            16 -> {
                val phoneState = state as MutableState<String>
                // Both the number and the body must be non-blank before the SMS composer opens;
                // otherwise the tap does nothing.
                if (!phoneState.value.isBlank()) {
                    val bodyState = payload as MutableState<String>
                    if (!bodyState.value.isBlank()) {
                        val intent = Intent("android.intent.action.SENDTO")
                        intent.data = Uri.parse("smsto:" + phoneState.value)
                        intent.putExtra("sms_body", bodyState.value)
                        (owner as Context).startActivity(intent)
                    }
                }
            }
            17 -> {
                val openSelect = state as MutableState<Boolean>
                val conversationId = (payload as Conversation).id
                // The selector closes even when there is no token and no action runs.
                openSelect.value = false
                val viewModel = owner as ChatViewModel
                // The busy flag is set, and the job launched, only when a token exists.
                viewModel.xmppToken?.let { token ->
                    viewModel.conversationBusy.value = true
                    viewModel.viewModelScope.launch(block = ConversationActionJob(null, token, conversationId, viewModel))
                }
            }
            // The collected Uris are cleared and the status reset to NEEDS_PERMISSION before the
            // camera permission request is launched.
            18 -> {
                (owner as MutableList<Uri>).clear()
                (state as MutableState<PermissionStatus>).value = PermissionStatus.NEEDS_PERMISSION
                (payload as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
            }
            19 -> {
                val avatarUrlVisible = state as MutableState<Boolean>
                val reelId = (payload as LiveReel).id
                val viewModel = owner as ChatViewModel
                // A new comments listener is attached only for a different reel id or when none
                // exists; the old listener is stopped and participants are cleared first.
                if (viewModel.avatarUrl != reelId || viewModel.callListener2 == null) {
                    viewModel.stopCallListener()
                    viewModel.callParticipants.value = emptyList()
                    // avatarUrl holds the current reel id here, which is what the comparison above
                    // tests.
                    viewModel.avatarUrl = reelId
                    try {
                        // The query keeps the 100 newest comments by createdAt; any exception
                        // while attaching is swallowed and the panel is still shown.
                        viewModel.callListener2 = FirebaseFirestore.getInstance()
                            .collection("live_reels")
                            .document(reelId)
                            .collection("comments")
                            .orderBy("createdAt", Query.Direction.DESCENDING)
                            .limit(100L)
                            .addSnapshotListener(ChatEventListener(viewModel, reelId, 2))
                    } catch (e: Exception) { }
                }
                avatarUrlVisible.value = true
            }
            20 -> {
                // Copies the account number and reports it through showError; kind 21 differs only
                // in the result type read from state.
                val account = (state as PsaAccountResult).accountNumber
                (payload as ClipboardManager).setText(AnnotatedString(account))
                (owner as ChatViewModel).showError("Account number copied")
            }
            21 -> {
                val account = (state as FlwVirtualAccountResult).accountNumber
                (payload as ClipboardManager).setText(AnnotatedString(account))
                (owner as ChatViewModel).showError("Account number copied")
            }
            22 -> {
                // The loaded user is passed to the state callback through a UserConvIdInvoker
                // wrapper.
                val userUid = (payload as User).uid
                (owner as ChatViewModel).loadUserByUid(userUid, UserConvIdInvoker(state as (User, String?) -> Unit, 1))
            }
            23 -> {
                val context = payload as Context
                // versionCode stays 0 if the package lookup throws.
                var versionCode = 0L
                try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    // API 28 and later expose the long version code; older releases only have the
                    // int field.
                    versionCode = if (Build.VERSION.SDK_INT >= 28) {
                        packageInfo.longVersionCode
                    } else {
                        packageInfo.versionCode.toLong()
                    }
                } catch (e: Exception) { }
                val viewModel = owner as ChatViewModel
                val context2 = state as String
                // isSyncing is set before the launch so further taps start no second check while
                // it stays true; this branch never clears it.
                if (!viewModel.isSyncing) {
                    viewModel.isSyncing = true
                    viewModel.viewModelScope.launch(block = CheckAppUpdateCoroutine(versionCode, null, context2, viewModel))
                }
            }
            24 -> {
                val profileUri = state as MutableState<Uri?>
                var error: String? = null
                // The payload flag is set when an image is picked, or otherwise when the user has
                // a non-blank photo URL; with neither, or a null user, the branch returns without
                // changing it.
                if (profileUri.value == null) {
                    val user = owner as User?
                    if (user != null) {
                        error = user.photoUrl
                    }
                    if (error == null || error.isBlank()) {
                        return
                    }
                }
                (payload as MutableState<Boolean>).value = true
            }
            25 -> {
                val messageState = state as MutableState<String>
                val text = messageState.value.trim()
                if (text.length > 0) {
                    // The input is cleared before the checks below, so the text is dropped if the
                    // author uid or the current uid is blank.
                    messageState.value = ""
                    val status = payload as StatusPost
                    val author = status.user
                    val authorUid = author.uid
                    val authorName = author.name
                    val postId = status.id
                    // A blank caption falls back by type ordinal: 1 photo, 2 video, 3 the music
                    // title or "Music", anything else "Status".
                    val mediaUrl = status.caption.ifBlank {
                        when (status.type.ordinal) {
                            1 -> "\uD83D\uDCF7 Photo"
                            2 -> "\uD83C\uDFAC Video"
                            3 -> "\uD83C\uDFB5 ${status.musicTitle.ifBlank { "Music" }}"
                            else -> "Status"
                        }
                    }
                    val viewModel = owner as ChatViewModel
                    if (!authorUid.isBlank() && !text.isBlank() && !viewModel.currentUid2.isBlank()) {
                        // Looks for an existing one-to-one chat with the author: not a group,
                        // exactly two participants, one of them authorUid.
                        val conversation = viewModel.conversationsState.value.firstOrNull { conversation ->
                            !conversation.isGroup &&
                                conversation.participantIds.size == 2 &&
                                conversation.participantIds.contains(authorUid)
                        }
                        if (conversation != null) {
                            val conversationId = conversation.id
                            // The local_ prefix plus a random UUID gives the pending message an id
                            // of its own.
                            val message = Message(
                                id = "local_" + UUID.randomUUID(),
                                senderId = viewModel.currentUid2,
                                text = text,
                                type = MessageType.TEXT,
                                createdAt = Timestamp.now(),
                                false,
                                false,
                                statusReplyToId = postId,
                                statusReplyToText = "\uD83D\uDCF8 ${authorName}'s Status",
                                statusReplyToEmoji = mediaUrl,
                            )
                            // The message is written on the IO dispatcher and SendStatusReply runs
                            // in a separate coroutine; nothing orders the two jobs.
                            viewModel.viewModelScope.launch(Dispatchers.IO, block = SendMessageJob(null, message, conversationId, viewModel))
                            viewModel.viewModelScope.launch(block = SendStatusReply(viewModel, conversationId, text, postId, authorName, mediaUrl, null))
                        } else {
                            // With no one-to-one chat, SendReply gets the author uid instead of a
                            // conversation id.
                            viewModel.viewModelScope.launch(block = SendReply(viewModel, authorUid, text, postId, authorName, mediaUrl, null))
                        }
                    }
                }
            }
            26 -> {
                val callback = CallbackAdapter(state as (String?, String?) -> Unit, 10)
                val viewModel = owner as ChatViewModel
                val consultation = payload as Consultation
                // The partner is the doctor when the signed-in user is the patient, and the
                // patient in every other case.
                val otherUid = if (consultation.patientUid == viewModel.signedInUser?.uid) {
                    consultation.doctorUid
                } else {
                    consultation.patientUid
                }
                viewModel.viewModelScope.launch(block = ReachPartnerJob(viewModel, otherUid, callback, null))
            }
            27 -> {
                val scannerActive = state as MutableState<Int>
                // The scanner state is set to 1 in every case; the camera permission is requested
                // only when the payload flag is false.
                scannerActive.value = 1
                if (!(payload as MutableState<Boolean>).value) {
                    (owner as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
                }
            }
            28 -> {
                val account = payload as String
                (owner as ClipboardManager).setText(AnnotatedString(account))
                (state as MutableState<Boolean>).value = true
            }
            else -> {
                val amountState = state as MutableState<String>
                // Keeps only digits: "1,500" gives 1500; no digits, or a run too long for a Long,
                // gives 0 through toLongOrNull.
                val digits = amountState.value.filter { it.isDigit() }.toLongOrNull() ?: 0L
                // Amounts below 100 do nothing and leave the input untouched.
                if (digits >= 100L) {
                    val goal = payload as HealthGoal
                    val viewModel = owner as ChatViewModel
                    // Saving needs a signed-in id; without one "Not signed in" is shown, and the
                    // input is cleared in both cases.
                    viewModel.signedInUserId?.let { token ->
                        viewModel.viewModelScope.launch(block = SaveGoalRoutine(token, viewModel, goal.goalId, digits, null))
                    } ?: viewModel.showError("Not signed in")
                    amountState.value = ""
                }
            }
        }
    }
}
