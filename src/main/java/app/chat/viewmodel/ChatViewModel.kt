package app.chat.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import app.assistant.CallNotificationManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.ReelComment
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.StatusViewerEntry
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Reel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.json.JSONObject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import app.chat.viewmodel.completeConsultation as completeConsultationJob
import kotlinx.coroutines.tasks.await
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.GroupCallUiState
import app.chat.firebase.doctorConsultationsCollector
import app.chat.firebase.patientConsultationsCollector
import app.chat.firebase.observeFakeDrugReports
import kotlinx.coroutines.channels.awaitClose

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

    /** The user whose storefront or profile opens next. */
    val target = mutableStateOf<com.drarito.chat.data.model.User?>(null)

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

    /** Set once the start's update check has been launched for this view model. */
    @JvmField var versionChecked = false

    /** Counts this start of the app; the fifth opens the rating dialog, and it is offered only once. */
    fun checkRatingPrompt(context: Context) {
        val prefs = context.getSharedPreferences("drarito_app_state", 0)
        if (prefs.getBoolean("rating_prompted", false)) return
        val opens = prefs.getInt("app_opens", 0) + 1
        prefs.edit().putInt("app_opens", opens).putBoolean("rating_prompted", opens >= 5).apply()
        if (opens >= 5) showRatingDialog.value = true
    }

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

    fun setCurrentUser(user: User) { signedInUserState.value = user }

    private var conversationsJob: Job? = null

    /** After sign-in: the user's profile and, once, the conversation list kept up to date. */
    fun initialize(context: Context) {
        loadProfile(false)
        if (conversationsJob == null) {
            conversationsJob = viewModelScope.launch { chatRepository.observeConversations().collect { conversations.value = it } }
        }
    }

    /** The conversation the chat screen shows, and its peer when known. */
    var activeConversationId by mutableStateOf("")

    fun openConversation(conversationId: String, user: User?) {
        activeConversationId = conversationId
        if (user != null) setSelectedUser(user)
        // Each open, of the same conversation too, marks the peer's new messages read.
        if (conversationId.isNotEmpty()) viewModelScope.launch { ConversationLoader(conversationId, this@ChatViewModel) }
    }

    /** Answers the incoming call: the call turns active, its document says so and its audio connects. */
    fun answerCall(incoming: CallUiState.Incoming) {
        callUiState = CallUiState.Active(incoming.call, User(incoming.call.callerUid, incoming.call.callerName, emoji = incoming.call.callerEmoji), null)
        isVideoCall.value = incoming.call.type == CallKind.VIDEO
        callDocument(incoming.call.id).update("status", "accepted")
        viewModelScope.launch {
            try {
                if (!connectToAgora(incoming.call)) showError("Couldn't connect call audio (code ${callManager.lastErrorCode})")
            } catch (e: Exception) {
                showError("Couldn't connect call: ${e.message}")
            }
        }
    }

    /** Ends the ringing or running call: the screens go idle and its document says it ended. */
    fun endCall() {
        val call = when (val state = callUiState) {
            is CallUiState.Outgoing -> state.call
            is CallUiState.Active -> state.call
            else -> null
        }
        callUiState = CallUiState.Idle
        stopRingback()
        callManager.leaveChannel()
        if (call != null) {
            app.chat.firebase.CallEngine.sendCallEnd(callManager, call.id)
            callDocument(call.id).update("status", "ended")
        }
    }

    val walletLoadingLive = mutableStateOf(false)

    fun isWalletLoading(): Boolean = walletLoadingLive.value

    /**
     * Adds [amount] naira by a transfer to the user's dedicated account: the account is fetched
     * and the user told where to send the money, which the wallet then receives.
     */
    fun addMoney(amount: String, method: String) {
        val naira = amount.toLongOrNull()
        if (naira == null || naira <= 0L) {
            showError("Enter an amount")
            return
        }
        addMoneyAmount.value = amount
        creditBusy.value = true
        viewModelScope.launch {
            try {
                val account = sendSignal("wallet/psa/account", "POST", JSONObject())
                showToast("Transfer ₦$naira to ${account.optString("account_number")} (${account.optString("bank_name")})")
                hideAddMoney()
            } catch (e: Exception) {
                showError(e.message)
            }
            creditBusy.value = false
        }
    }

    // ── State and actions of the start ──

    /** The backend session token that the shop and wallet calls send; null until a session is stored. */
    fun xmppToken(): String? =
        getApplication<Application>().getSharedPreferences("drarito_backend_session", 0).getString("xmpp_token", null)

    /**
     * The biometric unlock's sign-in: the backend renews the stored session and [SignInWithSession]
     * signs the account in with it.
     */
    fun loginWithBiometricTokens(authViewModel: AuthViewModel) {
        val prefs = getApplication<Application>().getSharedPreferences("drarito_backend_session", 0)
        val token = xmppToken() ?: return authViewModel.setErrorMessage("Not signed in")
        authViewModel.setLoading(true)
        app.api.AuthApi.refreshSession(token, prefs.getString("phone", null).orEmpty()) { outcome ->
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main.immediate) {
                SignInWithSession(outcome, authViewModel, getApplication(), prefs.getString("phone", null)).run()
            }
        }
    }

    /** The signed-in seller's own shop, once created or loaded. */
    val myShop = mutableStateOf<app.api.MiniShop?>(null)

    /** Keeps the last loaded shops in the preferences, so that a later failed load is not all that is left. */
    fun cacheMarketData() {
        val shops = org.json.JSONArray(discoverShops.value.map { JSONObject().put("shop_id", it.shopId).put("owner_uid", it.ownerUid).put("name", it.name) })
        getApplication<Application>().getSharedPreferences("drarito_prefs", 0).edit().putString("market_shops", shops.toString()).apply()
    }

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

    init {
        CallNotificationManager.appContext = application
    }

    /** The other side of the open one-to-one chat. */
    val selectedUser = mutableStateOf<User?>(null)

    val otherUser: User? get() = selectedUser.value

    fun setSelectedUser(user: User?) { selectedUser.value = user }

    fun showToast(message: String?) = showError(message)

    /** What an action dialog does once confirmed; set by whoever opens the dialog. */
    val confirmedAction = mutableStateOf<((Context) -> Unit)?>(null)

    fun onActionConfirmed(context: Context) {
        val action = confirmedAction.value
        confirmedAction.value = null
        action?.invoke(context)
    }

    /** Mutes [conversation] for the signed-in user for [hours]; -1 is always, 0 unmutes. */
    fun muteConversation(conversation: Conversation, hours: Int) {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val until = when {
            hours < 0 -> Long.MAX_VALUE
            hours == 0 -> 0L
            else -> System.currentTimeMillis() + hours * 3_600_000L
        }
        FirebaseFirestore.getInstance().collection("conversations").document(conversation.id)
            .update("mutedBy.$uid", until)
    }

    /** Stores the signed-in user's [emoji] reaction on [reel]. */
    fun reactToReel(reel: Reel, emoji: String) {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        FirebaseFirestore.getInstance().collection("reels").document(reel.id).update("reactions.$uid", emoji)
    }

    // ── State and actions of the calls ──

    val functions: com.google.firebase.functions.FirebaseFunctions get() = com.google.firebase.functions.FirebaseFunctions.getInstance()

    /** The listeners on the running call's document and on the active group call's document. */
    var callListener: com.google.firebase.firestore.ListenerRegistration? = null
    var driverListener: com.google.firebase.firestore.ListenerRegistration? = null

    /** The listener on the group calls that ring this user (ChatEventListener's kind 0). */
    var groupCallsListener: com.google.firebase.firestore.ListenerRegistration? = null

    /** Gets the engine token of [info]'s channel and joins it; false when the call's audio can't connect. */
    suspend fun connectToAgora(info: CallInfo): Boolean {
        val data = functions.getHttpsCallable("generateAgoraToken")
            .call(hashMapOf("callId" to info.id, "channelName" to info.channelName)).await().data as Map<*, *>
        val uid = (data["uid"] as Number).toInt()
        localUid.value = uid
        callManager.initialize(getApplication(), data["appId"] as String, agoraCallback)
        return callManager.joinCall(
            data["token"] as String, info.channelName, uid, info.type == CallKind.VIDEO,
            data["encryptionKey"] as? String, data["encryptionSalt"] as? String
        )
    }

    /** How long an outgoing call may ring unanswered, and how old a running call's heartbeat may grow. */
    val callAnswerTimeoutMs = 45_000L
    val callPollIntervalMs = 60_000L

    /** Ringing calls found expired (and marked missed), the latest 50. */
    val missedCallIds = LinkedHashSet<String>()

    /** When the last outgoing call went unanswered. */
    var callEndedAt = 0L

    /** When both sides were last seen in the running call's channel. */
    var callStartedAt = 0L

    /** A second call that rings while one runs. */
    val statusFeed = mutableStateOf<CallInfo?>(null)

    /** Waits for the peer's answer to this side's video request. */
    var pollingJob: Job? = null

    /**
     * Whether [uid]'s build takes encrypted calls. Builds older than encryption publish nothing in
     * this data model, so no peer is known to lack it.
     */
    fun isPeerEncryptionCapable(uid: String): Boolean = true

    fun cancelNotificationFor(callId: String) = CallNotificationManager.cancelNotification(callId)

    /** The running call's foreground service, which keeps it alive behind other apps. */
    private fun callServiceIntent() = android.content.Intent(getApplication(), com.drarito.chat.service.CallForegroundService::class.java)

    fun startCallService(name: String, photoUrl: String?, isVideo: Boolean) {
        val callId = when (val state = callUiState) {
            is CallUiState.Outgoing -> state.call.id
            is CallUiState.Active -> state.call.id
            else -> (groupCallUiState as? GroupCallUiState.Active)?.call?.id
        } ?: return
        androidx.core.content.ContextCompat.startForegroundService(getApplication(), callServiceIntent().putExtra("call_id", callId)
            .putExtra("phase", "active").putExtra("caller_name", name).putExtra("is_video_call", isVideo))
    }

    fun stopCallService() { getApplication<Application>().stopService(callServiceIntent()) }

    /** While on, the peer's location during the call follows their call document; the latest one (latitude, longitude). */
    val callMutedLive = mutableStateOf(false)
    val callSpeakerLive = mutableStateOf<Pair<Double, Double>?>(null)

    /** The time of the last video request from the peer that was shown. */
    var lastVideoUpgradeAt = 0L

    /** Asks the peer of [callId] to turn on video; the request lapses after 45 s without an answer. */
    fun requestVideoUpgrade(callId: String) {
        setVideoRequestPending(true)
        callDocument(callId).update("videoUpgradeRequested", true, "videoUpgradeBy", currentUid, "videoUpgradeAt", com.google.firebase.Timestamp.now())
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            kotlinx.coroutines.delay(45_000)
            if (videoRequestPending.value) {
                setVideoRequestPending(false)
                showError("No answer to the video request")
            }
        }
    }

    /** The call whose video both sides turned on. */
    val reactionStore = mutableStateOf<String?>(null)

    /** The last payment read aloud: its chat and amount ("chat|amount") and when, or its message id; ids read aloud. */
    var currentRoute = ""
    var endedAt = 0L
    var pendingCallId: String? = null
    val deliveredIds = mutableSetOf<String>()

    /** The system's call screen answers the ringing [call] in the app, and declining or hanging up there ends it. */
    fun setActiveCall(call: CallInfo) {
        com.drarito.chat.service.DrariToConnectionService.onAnswerCallback = { id -> if (id == call.id) answerIncomingCall() }
        com.drarito.chat.service.DrariToConnectionService.onRejectCallback = { id -> if (id == call.id) endCall() }
        com.drarito.chat.service.DrariToConnectionService.onDisconnectCallback = { id -> if (id == call.id) endCall() }
    }

    init {
        // The call signals of the call socket and of push messages, in the order they come.
        viewModelScope.launch {
            kotlinx.coroutines.flow.merge(app.assistant.CallSocketManager.eventFlow, callSignals).collect(CallSignalCollector(this@ChatViewModel))
        }
    }

    /**
     * Calls [user]: the call's document rings them, this side joins its channel, and the call
     * ends as unanswered when no one picks up in time.
     */
    fun startCall(user: User, kind: CallKind) {
        if (callUiState !is CallUiState.Idle || groupCallUiState !is GroupCallUiState.Idle) {
            showError("You're already on a call")
            return
        }
        val me = getSignedInUser()
        val callId = FirebaseFirestore.getInstance().collection("calls").document().id
        val info = CallInfo(callId, currentUid, user.uid, me?.name ?: "", me?.emoji ?: "😊", callId, kind, "ringing", System.currentTimeMillis())
        val callDoc = hashMapOf<String, Any>(
            "callerUid" to info.callerUid, "calleeUid" to info.calleeUid, "callerName" to info.callerName,
            "callerEmoji" to info.callerEmoji, "channelName" to info.channelName, "status" to info.status,
            "type" to if (kind == CallKind.VIDEO) "video" else "audio", "createdAtMillis" to info.createdAtMillis,
            // The call log (ChatRepository.toCallInfo) reads the time as a Timestamp.
            "createdAt" to com.google.firebase.Timestamp(java.util.Date(info.createdAtMillis))
        )
        isVideoCall.value = kind == CallKind.VIDEO
        callUiState = CallUiState.Outgoing(info, user)
        callListener?.remove()
        callListener = callDocument(callId).addSnapshotListener(app.chat.firebase.CallDocListener(1, this, user))
        viewModelScope.launch {
            CallPrecheckAction(user, currentUid, this@ChatViewModel).run()
            startCallSession(callId, callDoc, info, user, kind, info.channelName)
        }
        viewModelScope.launch { outgoingCallTimeout(this@ChatViewModel, callId) }
    }

    /** Answers the call that rings, if one does. */
    fun answerIncomingCall() { (callUiState as? CallUiState.Incoming)?.let { answerCall(it) } }

    /** The call engine (Agora) that carries the calls' audio and video. */
    val callManager = app.chat.firebase.CallEngine()

    /** What the engine reports back: its errors and audio route changes reach this view model. */
    val agoraCallback = SessionRefHolder(this)
    val agoraEventHandler: SessionRefHolder get() = agoraCallback

    /** The audio route the engine last applied. */
    val audioRouteState = mutableStateOf(app.chat.firebase.AudioRoute.EARPIECE)

    /** A video call's remote uid, kept from the peer's join until their audio decodes. */
    var callDuration: Int? = null

    /** The call whose channel this device joined ahead of answering (an incoming video call's preview). */
    var activeCallId: String? = null

    /** The first remote uid seen in that preview. */
    val locationUser = mutableStateOf<Int?>(null)

    /** The remote uid whose video shows (a video call's camera, a voice call's shared screen), null when none. */
    val endCallLiveData = mutableStateOf<Int?>(null)

    /** True while an SOS call runs: it plays no ringback. */
    var isSosActive = false

    /** True while the callee's phone rings, between its delivery and the answer. */
    val micEnabled = mutableStateOf(false)

    fun setMicEnabled(ringing: Boolean) { micEnabled.value = ringing }

    /** The other side of the running call, else of the open chat. */
    val currentContact: User? get() = (callUiState as? CallUiState.Active)?.contact ?: selectedUser.value

    fun showMessage(message: String) = showError(message)

    /** How many remote video tracks play; the call screens show the peer's video while above 0. */
    val remoteVideoTrackCount = mutableStateOf(0)

    /** The peer's pending request to turn on video: who asks, for which call, their uid. */
    val pendingRequestName = mutableStateOf<String?>(null)
    val pendingRequestCallId = mutableStateOf<String?>(null)
    val pendingRequestUid = mutableStateOf<String?>(null)

    /** True while the call is minimized to its floating view. */
    val callMinimized = mutableStateOf(false)

    val isRecording = mutableStateOf(false)
    val lastRecording = mutableStateOf<java.io.File?>(null)
    private var callRecorder: io.agora.rtc2.AgoraMediaRecorder? = null

    fun availableAudioRoutes(): Set<app.chat.firebase.AudioRoute> = callManager.getAvailableAudioRoutes()

    fun currentAudioRoute(): app.chat.firebase.AudioRoute = callManager.audioRoute

    fun setAudioRoute(route: app.chat.firebase.AudioRoute) = callManager.setAudioRoute(route)

    fun setMuted(muted: Boolean) = callManager.setMicMuted(muted)

    fun switchCamera() { callManager.engine?.switchCamera() }

    fun setVideoEffect(effect: app.chat.firebase.CallQuality) { callManager.videoFilter = effect }

    fun minimizeCall() { callMinimized.value = true }

    /** Turns this side's camera on (publishing it in [callId]) or off. */
    fun setVideoEnabled(callId: String, enabled: Boolean) {
        videoEnabled.value = enabled
        if (enabled) {
            callManager.enableCallMedia()
            joinCall(callId)
        } else {
            callManager.stopPreview()
        }
    }

    /** The call [callId] goes on as a video call, its media already enabled. */
    fun joinCall(callId: String) {
        isVideoCall.value = true
        when (val state = callUiState) {
            is CallUiState.Active -> if (state.call.id == callId) callUiState = state.copy(call = state.call.copy(type = CallKind.VIDEO))
            is CallUiState.Outgoing -> if (state.call.id == callId) callUiState = state.copy(call = state.call.copy(type = CallKind.VIDEO))
            else -> {}
        }
    }

    private fun clearPendingRequest() {
        pendingRequestName.value = null
        pendingRequestCallId.value = null
        pendingRequestUid.value = null
    }

    /** Accepts the peer's video request: both sides' video goes on. */
    fun acceptPendingRequest(callId: String) {
        app.assistant.CallSocketManager.sendMessage("video_upgrade_answer", callId, "accepted" to "true")
        callManager.enableCallMedia()
        joinCall(callId)
        remoteVideoTrackCount.value++
        clearPendingRequest()
    }

    fun declinePendingRequest(callId: String) {
        app.assistant.CallSocketManager.sendMessage("video_upgrade_answer", callId, "accepted" to "false")
        clearPendingRequest()
    }

    /** Declines the request and answers the requester [uid] with [text] in their chat. */
    fun replyToPendingRequest(callId: String, uid: String, text: String) {
        declinePendingRequest(callId)
        sendMessage(allUsers.value.firstOrNull { it.uid == uid } ?: User(uid = uid), text)
    }

    /** Sends [text] to [contact]'s one-to-one chat. */
    fun sendMessage(contact: User, text: String) {
        viewModelScope.launch {
            when (val r = chatRepository.getOrCreateConversation(contact.uid)) {
                is com.drarito.chat.data.model.Result.Success -> chatRepository.sendMessage(r.data, text)
                is com.drarito.chat.data.model.Result.Error -> showError(r.message)
                else -> {}
            }
        }
    }

    /** Sends [text] in the open conversation; the other members' unread counts rise. */
    fun sendMessage(text: String) {
        val conversationId = activeConversationId
        if (conversationId.isEmpty()) return
        viewModelScope.launch {
            val r = chatRepository.sendMessage(conversationId, text)
            if (r is com.drarito.chat.data.model.Result.Error) showError("Couldn't send: ${r.message}")
        }
    }

    fun isScreenSharing(): Boolean = callManager.screenSharing

    /** Asks the system for consent to capture the screen; [onScreenShareResult] gets the answer. */
    fun requestScreenShare(context: Context, launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>) {
        val projection = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as android.media.projection.MediaProjectionManager
        launcher.launch(projection.createScreenCaptureIntent())
    }

    /** With consent, starts the capture's foreground service and shares the screen; true when it is shared. */
    fun onScreenShareResult(context: Context, result: androidx.activity.result.ActivityResult): Boolean {
        val data = result.data
        if (result.resultCode != android.app.Activity.RESULT_OK || data == null) {
            showError("Screen share permission denied")
            return false
        }
        androidx.core.content.ContextCompat.startForegroundService(context, android.content.Intent(context, com.drarito.chat.service.ScreenShareService::class.java))
        callManager.startScreenShare(data)
        return callManager.screenSharing
    }

    fun stopScreenShare(context: Context) {
        callManager.stopScreenShare()
        context.stopService(android.content.Intent(context, com.drarito.chat.service.ScreenShareService::class.java))
    }

    /** Starts or stops recording [call]; the first start asks for the microphone permission. */
    fun toggleRecording(context: Context, call: CallInfo, launcher: androidx.activity.result.ActivityResultLauncher<String>) {
        if (isRecording.value) {
            callRecorder?.let { callManager.engine?.destroyMediaRecorder(it) }
            callRecorder = null
            isRecording.value = false
            showError("Recording saved")
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            onRecordingPermissionResult(context, call, true)
        } else {
            launcher.launch(android.Manifest.permission.RECORD_AUDIO)
        }
    }

    /** Records [call]'s channel to a file in the cache once the microphone is allowed. */
    fun onRecordingPermissionResult(context: Context, call: CallInfo, granted: Boolean) {
        if (!granted) {
            showError("Microphone permission is needed to record")
            return
        }
        val recorder = callManager.engine?.createMediaRecorder(io.agora.rtc2.RecorderStreamInfo(call.channelName, localUid.value ?: 0, 0))
        val out = java.io.File(java.io.File(context.cacheDir, "call_recordings").apply { mkdirs() }, "call_${call.id}_${System.currentTimeMillis()}.mp4")
        if (recorder == null || recorder.startRecording(io.agora.rtc2.AgoraMediaRecorder.MediaRecorderConfiguration(out.absolutePath, 1, 3, 14_400_000, 1000)) != 0) {
            showError("Couldn't start recording")
            return
        }
        callRecorder = recorder
        lastRecording.value = out
        isRecording.value = true
    }

    /** Offers the last recording to other apps. */
    fun shareLastRecording(context: Context) {
        val file = lastRecording.value ?: return
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("video/mp4")
            .putExtra(android.content.Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(android.content.Intent.createChooser(send, "Share recording").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The call log of the local store, newest first; it follows the user signed in when the app starts. */
    val _callHistory = kotlinx.coroutines.flow.MutableStateFlow<List<CallInfo>>(emptyList())

    init {
        // Dispatched, so that it starts once the view model is built.
        viewModelScope.launch(Dispatchers.Main) { observeCallHistory() }
    }

    /** The merchant QR last scanned to pay (PaymentSigner's payload), null until one is read. */
    val scannedMerchantQr = mutableStateOf<com.drarito.chat.data.model.MerchantQr?>(null)

    /** A new scan begins: the last merchant is forgotten. */
    fun prepareQrScan() { scannedMerchantQr.value = null }

    fun handleQrText(text: String) = onQrCodeScanned(text)

    /** Reads a scanned code: a merchant's pay payload fills scannedMerchantQr, any other code is only shown. */
    fun onQrCodeScanned(code: String) {
        val json = runCatching { JSONObject(code) }.getOrNull()
        if (json == null || !json.has("merchantId")) {
            showError("QR: $code")
            return
        }
        scannedMerchantQr.value = com.drarito.chat.data.model.MerchantQr(
            json.getString("merchantId"), json.optString("merchantName"), json.optLong("amountKobo"), json.optString("currency", "NGN"),
            json.optLong("timestamp"), json.optString("nonce"), json.optString("signature"), json.optLong("expiresAt"), json.optBoolean("isDynamic")
        )
    }

    /** What the call document listeners report: whether, and in which chat, the peer types; the comments of the open reel and of the open status. */
    val typingState = mutableStateOf(false)
    val typingChatId = mutableStateOf<String?>(null)
    val callParticipants = mutableStateOf<List<ReelComment>>(emptyList())
    val statusStates = mutableStateOf<List<ReelComment>>(emptyList())

    /** Plays the ringback tone while the callee is called. */
    fun startRingback(callId: String? = null) {
        if (ringback == null) {
            ringback = try { android.media.ToneGenerator(android.media.AudioManager.STREAM_VOICE_CALL, 80) } catch (_: RuntimeException) { null }
            ringback?.startTone(android.media.ToneGenerator.TONE_SUP_RINGTONE)
        }
    }


    // ── State and actions of the ui2 screens ──

    /** True while a doctor's answer to a consultation request is sent. */
    val consultationActionInProgress = mutableStateOf(false)

    /** The doctor takes the consultation [consultationId]; the toast tells how it went. */
    fun acceptConsultation(consultationId: String) = moveConsultation("acceptConsultation", consultationId, "Consultation accepted")

    /** The doctor turns the consultation [consultationId] down. */
    fun declineConsultation(consultationId: String) = moveConsultation("declineConsultation", consultationId, "Consultation declined")

    private fun moveConsultation(function: String, consultationId: String, done: String) {
        consultationActionInProgress.value = true
        viewModelScope.launch {
            try {
                com.google.firebase.functions.FirebaseFunctions.getInstance().getHttpsCallable(function)
                    .call(hashMapOf("consultationId" to consultationId)).await()
                showError(done)
            } catch (e: Exception) {
                showError("Couldn't update the consultation: ${e.message}")
            }
            consultationActionInProgress.value = false
        }
    }

    /** The consultations of the signed-in user as patient and as doctor, live from the store. */
    val patientConsultations = kotlinx.coroutines.flow.MutableStateFlow<List<com.drarito.chat.data.model.Consultation>>(emptyList())
    val doctorConsultations = kotlinx.coroutines.flow.MutableStateFlow<List<com.drarito.chat.data.model.Consultation>>(emptyList())
    private var consultationJobs: List<Job> = emptyList()

    /** Starts (again) following both lists of consultations. */
    fun loadConsultations() {
        consultationJobs.forEach { it.cancel() }
        consultationJobs = listOf(
            viewModelScope.launch { kotlinx.coroutines.flow.callbackFlow { patientConsultationsCollector(chatRepository) }.collect { patientConsultations.value = it } },
            viewModelScope.launch { kotlinx.coroutines.flow.callbackFlow { doctorConsultationsCollector(chatRepository) }.collect { doctorConsultations.value = it } },
        )
    }

    /** The patient withdraws the waiting request [consultationId]; the fee goes back to the wallet. */
    fun cancelConsultation(consultationId: String) = moveConsultation("cancelConsultation", consultationId, "Cancelled — refunded to your wallet")

    /** Uploads the doctor's photo [uri]; [onUploaded] gets its download URL. */
    fun uploadDoctorPhoto(uri: android.net.Uri, onUploaded: (String) -> Unit) {
        isUploadingPhoto.value = true
        viewModelScope.launch {
            try {
                val ref = com.google.firebase.storage.FirebaseStorage.getInstance().reference.child("doctor_photos/$currentUid.jpg")
                ref.putFile(uri).await()
                onUploaded(ref.downloadUrl.await().toString())
            } catch (e: Exception) {
                showError("Couldn't upload the photo: ${e.message}")
            }
            isUploadingPhoto.value = false
        }
    }

    /** Saves the signed-in doctor's profile; [onDone] runs once it is stored or refused. */
    fun saveDoctorProfile(specialty: String, bio: String, licenseNumber: String, photoUrl: String, onDone: () -> Unit) {
        viewModelScope.launch {
            try {
                val fields = mapOf("doctorSpecialty" to specialty, "doctorBio" to bio, "doctorLicenseNumber" to licenseNumber, "doctorPhotoUrl" to photoUrl)
                FirebaseFirestore.getInstance().collection("users").document(currentUid).update(fields).await()
                signedInUserState.value = currentUser?.copy(doctorSpecialty = specialty, doctorBio = bio, doctorLicenseNumber = licenseNumber, doctorPhotoUrl = photoUrl)
                showError("Profile saved")
            } catch (e: Exception) {
                showError("Couldn't save the profile: ${e.message}")
            }
            onDone()
        }
    }

    /** Opens a dispute of [relatedType] ("purchase" or "consultation") on [relatedId]; [onDone] runs once it is raised. */
    fun raiseDispute(relatedType: String, relatedId: String, reason: String, description: String, onDone: () -> Unit) {
        viewModelScope.launch {
            try {
                callRepo.raiseDispute(relatedType, relatedId, reason, description, "")
                showError("✅ Dispute raised — an admin will review it")
                onDone()
            } catch (e: Exception) {
                showError("Couldn't raise dispute: ${e.message}")
            }
        }
    }

    /** True while a photo uploads: a dispute's evidence or a doctor's avatar. */
    val isUploadingPhoto = mutableStateOf(false)

    /**
     * Changes the wallet PIN from [currentPin] to [newPin] (typed again as [confirmPin]): each
     * refusal goes to [errorState]; on success the PIN is kept on this phone, sent to the wallet
     * and [successState] turns true.
     */
    fun changeWalletPin(
        context: Context, currentPin: String, newPin: String, confirmPin: String,
        errorState: androidx.compose.runtime.MutableState<String?>, successState: androidx.compose.runtime.MutableState<Boolean>
    ) {
        val prefs = context.getSharedPreferences("drarito_prefs", Context.MODE_PRIVATE)
        errorState.value = when {
            currentPin.length != 4 -> "Enter your current 4-digit PIN"
            newPin.length != 4 -> "New PIN must be 4 digits"
            newPin != confirmPin -> "New PINs don't match"
            newPin == currentPin -> "New PIN must be different from current"
            currentPin != prefs.getString("wallet_pin", "1234") || !newPin.all { it.isDigit() } -> "Current PIN is incorrect"
            else -> null
        }
        if (errorState.value != null) return
        prefs.edit().putString("wallet_pin", newPin).apply()
        successState.value = true
        showError("\ud83d\udd10 Wallet PIN changed")
        viewModelScope.launch {
            try {
                sendSignal("wallet/pin/set", "POST", JSONObject().put("new_pin", newPin).put("current_pin", currentPin))
            } catch (e: Exception) {
                showError("PIN saved on this phone, but the server didn't accept it: " + (e.message ?: "check your connection"))
            }
        }
    }

    /** Withdraws the signed-in user's doctor application; [onDone] runs once it is withdrawn. */
    fun withdrawDoctorApplication(onDone: () -> Unit) {
        val uid = currentUid
        if (uid.isEmpty()) return
        viewModelScope.launch {
            try {
                val db = FirebaseFirestore.getInstance()
                db.collection("doctorApplications").document(uid).delete().await()
                db.collection("users").document(uid).update("doctorStatus", "none").await()
                showError("Application withdrawn")
                onDone()
            } catch (e: Exception) {
                showError("Couldn't withdraw: ${e.message}")
            }
        }
    }

    fun isSubmitting(): Boolean = isSubmitting.value

    /** Opens a dispute on the purchase [orderId]; the toast tells how it went. */
    fun raiseDispute(orderId: String, orderTitle: String, reason: String, details: String, photoUrl: String) {
        isSubmitting.value = true
        viewModelScope.launch {
            try {
                com.google.firebase.functions.FirebaseFunctions.getInstance().getHttpsCallable("raiseDispute").call(hashMapOf(
                    "relatedType" to "purchase", "relatedId" to orderId, "reason" to reason,
                    "description" to details.ifBlank { orderTitle }, "evidencePhotoUrl" to photoUrl
                )).await()
                showError("✅ Dispute raised — an admin will review it")
            } catch (e: Exception) {
                showError("Couldn't raise dispute: ${e.message}")
            }
            isSubmitting.value = false
        }
    }

    /** Looks up the user with [uid]; [onResult] gets the user, or null and why. */
    fun findUser(uid: String, onResult: (User?, String?) -> Unit) {
        viewModelScope.launch {
            when (val r = chatRepository.getUser(uid)) {
                is com.drarito.chat.data.model.Result.Success -> onResult(r.data, null)
                is com.drarito.chat.data.model.Result.Error -> onResult(null, r.message)
                else -> onResult(null, null)
            }
        }
    }

    /** Opens the one-to-one chat with [user]; [onStarted] gets its id and the user's name. */
    fun startChat(user: User, onStarted: (String, String) -> Unit) {
        viewModelScope.launch {
            when (val r = chatRepository.getOrCreateConversation(user.uid)) {
                is com.drarito.chat.data.model.Result.Success -> {
                    openConversation(r.data, user)
                    onStarted(r.data, user.name)
                }
                is com.drarito.chat.data.model.Result.Error -> showError(r.message)
                else -> {}
            }
        }
    }

    /** The backend account id that sign-in stored with the session token (0 before sign-in). */
    val accountId: Long
        get() = getApplication<Application>().getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE).getLong("account_id", 0L)

    /** Mutes the open conversation for the chosen [duration] ("8 hours", "1 week", "Always"). */
    fun toggleMute(duration: String) {
        val conversation = conversations.value.firstOrNull { it.id == activeConversationId } ?: return
        muteConversation(conversation, when (duration) { "8 hours" -> 8; "1 week" -> 168; else -> -1 })
    }

    /** Unmutes [conversation] when [muted], else mutes it for good. */
    fun toggleMute(conversation: Conversation, muted: Boolean) = muteConversation(conversation, if (muted) 0 else -1)

    init {
        app.chat.StringResources.appContext = application
    }

    /** The support agents of each role type (role type to the agents' phones), from the backend's role list. */
    suspend fun fetchSupportRoleAssignments(): Map<String, List<String>> = try {
        val roles = requestJson("wallet/admin/support/roles").optJSONArray("roles") ?: org.json.JSONArray()
        (0 until roles.length()).mapNotNull { roles.optJSONObject(it) }
            .groupBy({ it.optString("role_type") }, { it.optString("phone") })
    } catch (e: Exception) {
        showError("Failed to load roles: ${e.message}")
        emptyMap()
    }

    /** Makes [userId] an agent of [roleType]; the outcome shows in the toast. */
    suspend fun assignSupportRole(roleType: String, userId: String) {
        try {
            sendSignal("wallet/admin/support/roles", "POST", JSONObject().put("role_type", roleType).put("user_id", userId))
            showError("Role assigned")
        } catch (e: Exception) {
            showError("Failed: ${e.message}")
        }
    }

    // ── State and actions of the local store and the device jobs ──

    /**
     * Shares this device's position on [call]: the last known fix at once, then each new one,
     * written to this side's location field of the call document, which the peer's CallDocListener
     * reads.
     */
    fun startLocationSharing(call: CallInfo, context: Context) {
        val field = if (call.callerUid == currentUid) "callerLocation" else "calleeLocation"
        val client = LocationServices.getFusedLocationProviderClient(context)
        val callback = LocationUpdateCallback(this, call, field)
        viewModelScope.launch {
            runCatching { LastLocation(client)() }.getOrNull()?.let { callback.onLocationResult(LocationResult.create(listOf(it))) }
        }
        client.requestLocationUpdates(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build(), callback, Looper.getMainLooper())
        locationShare = client to callback
        callMutedLive.value = true
    }

    private var chatSession: app.chat.local.ChatRepository? = null

    /** The signed-in user's local-first chat store, made on first use and for each new user, which closes the last one; null when signed out. */
    @Synchronized
    fun openChatSession(): app.chat.local.ChatRepository? {
        val uid = currentUid
        if (uid.isEmpty()) return null
        return chatSession?.takeIf { it.currentUid == uid }
            ?: app.chat.local.ChatRepository(getApplication(), uid).also { chatSession?.close(); chatSession = it }
    }

    /**
     * Posts the queued statuses in order: text and songs as they are, photos uploaded first; a
     * photo without a picked image or a signed-in user is skipped, and so, for now, is a video.
     */
    fun postStatusItems(items: List<app.chat.ui2.StatusPost>) {
        for (item in items) {
            when (item.type) {
                app.chat.ui2.InputType.PHOTO -> {
                    val uri = item.mediaUri ?: continue
                    if (currentUid.isBlank()) continue
                    viewModelScope.launch { PostStatusPhoto(this@ChatViewModel, android.net.Uri.parse(uri), currentUid, item.text)() }
                }
                app.chat.ui2.InputType.MUSIC ->
                    postStatus(item.musicTitle.ifBlank { item.text }, com.drarito.chat.data.model.StatusType.MUSIC)
                app.chat.ui2.InputType.TEXT -> postStatus(item.text, com.drarito.chat.data.model.StatusType.TEXT)
                // Video statuses need the upload job that StatusPostAction names (PostVideoStatusJob).
                app.chat.ui2.InputType.VIDEO -> {}
            }
        }
    }

    // ── State and actions of the admin screens ──

    /** Marks every conversation of the list read (the chat list's overflow menu). */
    fun markAllAsRead() {
        viewModelScope.launch { conversations.value.forEach { chatRepository.markAsRead(it.id) } }
    }

    /** Marks the user offline and signs them out; the app routes back to login on the auth state. */
    fun signOut() { viewModelScope.launch { chatRepository.signOutUser() } }

    // ── State and actions of the reels screen ──

    /** This user's expired reels, whether the feed loads, the feed's authors by uid, and how its last load went. */
    val reelHistory = kotlinx.coroutines.flow.MutableStateFlow<List<Reel>>(emptyList())
    val reelsLoading = mutableStateOf(false)
    val reelAuthors = kotlinx.coroutines.flow.MutableStateFlow<Map<String, User>>(emptyMap())
    val reelFeedStatus = kotlinx.coroutines.flow.MutableStateFlow("")
    val reelFeedError = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)
    /** The live reels on air; the live session this user hosts or watches (the live engine sets it). */
    val liveReels = kotlinx.coroutines.flow.MutableStateFlow<List<com.drarito.chat.data.model.LiveReel>>(emptyList())
    val liveSession = mutableStateOf<com.drarito.chat.data.model.LiveReelSession?>(null)

    /** Reads the reels: the active ones, newest first, fill the feed (and its cache); this user's expired ones the history. */
    fun loadReels() {
        reelsLoading.value = true
        viewModelScope.launch {
            try {
                val all = FirebaseFirestore.getInstance().collection("reels").get().await().documents.mapNotNull { it.toObject(Reel::class.java) }
                cacheReels(all.filter { it.isActive }.sortedByDescending { it.createdAt }, this@ChatViewModel)
                reelHistory.value = all.filter { it.isExpired && it.authorUid == currentUid }.sortedByDescending { it.createdAt }
                reelFeedStatus.value = "loaded"
                reelFeedError.value = null
            } catch (e: Exception) {
                reelFeedStatus.value = "error"
                reelFeedError.value = e.message
            }
            reelsLoading.value = false
            loadReelAuthors()
        }
    }

    /** Reads the profiles of the feed's authors (the feed's loads read them again). */
    fun loadReelAuthors() {
        viewModelScope.launch {
            val users = FirebaseFirestore.getInstance().collection("users")
            reelAuthors.value = reels.value.map { it.authorUid }.distinct().mapNotNull { uid ->
                try { users.document(uid).get().await().toObject(User::class.java)?.let { uid to it } } catch (_: Exception) { null }
            }.toMap()
        }
    }

    /** Reads the live reels that are on air. */
    fun loadLiveReels() {
        viewModelScope.launch {
            try {
                liveReels.value = FirebaseFirestore.getInstance().collection("live_reels").whereEqualTo("status", "live").get().await()
                    .documents.mapNotNull { it.toObject(com.drarito.chat.data.model.LiveReel::class.java) }.sortedByDescending { it.startedAt }
            } catch (_: Exception) {}
        }
    }

    /** Removes this user's like from the reel, once. */
    fun unlikeReel(reelId: String) {
        viewModelScope.launch {
            try {
                val ref = FirebaseFirestore.getInstance().collection("reels").document(reelId)
                FirebaseFirestore.getInstance().runTransaction { tx ->
                    if (currentUid in ((tx.get(ref).get("likedBy") as? List<*>) ?: emptyList<Any>()))
                        tx.update(ref, mapOf("likeCount" to com.google.firebase.firestore.FieldValue.increment(-1), "likedBy" to com.google.firebase.firestore.FieldValue.arrayRemove(currentUid)))
                }.await()
            } catch (_: Exception) {}
        }
    }

    /** Saves the owner's edit of a reel: its song, filter and the two volumes. */
    fun updateReel(reelId: String, musicName: String, musicUrl: String, filterId: String, originalVolume: Int, musicVolume: Int) {
        viewModelScope.launch {
            try {
                FirebaseFirestore.getInstance().collection("reels").document(reelId).update(mapOf("musicName" to musicName, "musicUrl" to musicUrl,
                    "filterId" to filterId, "originalVolume" to originalVolume, "musicVolume" to musicVolume)).await()
                loadReels()
            } catch (_: Exception) { showError("Couldn't save the reel") }
        }
    }

    /** Shows the reel's comments, oldest first. */
    fun loadReelComments(reelId: String) {
        reelComments.value = emptyList()
        viewModelScope.launch {
            try {
                reelComments.value = FirebaseFirestore.getInstance().collection("reels").document(reelId).collection("comments")
                    .orderBy("createdAt").get().await().documents.mapNotNull { it.toObject(ReelComment::class.java)?.copy(id = it.id, reelId = reelId) }
            } catch (_: Exception) {}
        }
    }

    /** Shows the comment at once and saves it; a failed save takes it away again. */
    fun addReelComment(reelId: String, text: String) {
        val now = com.google.firebase.Timestamp.now()
        val comment = ReelComment("local_" + System.currentTimeMillis(), reelId, currentUid, currentUser?.name ?: "You", currentUser?.emoji ?: "😊", text, now)
        reelComments.value = reelComments.value + comment
        viewModelScope.launch { PostCommentJob(reelId, currentUid, this@ChatViewModel, text, now, comment)() }
    }

    /** While a reel posts, marks it stalled when its percent has not moved for ten seconds. */
    fun resumePendingReelUpload() {
        viewModelScope.launch {
            var last = reelUploadProgress.value
            while (reelUploadProgress.value != null) {
                kotlinx.coroutines.delay(10_000)
                setUploadPaused(reelUploadProgress.value == last)
                last = reelUploadProgress.value
            }
        }
    }

    // ── State and actions of the view-model files, second part ──

    /** True while a stake is being registered or cancelled; the stakeholder form reads it. */
    val isRegisteringStakeholder = mutableStateOf(false)

    fun setSosSent(busy: Boolean) { isRegisteringStakeholder.value = busy }

    /** The operator's stakes, and true while they load. */
    val stakeholders = androidx.compose.runtime.mutableStateListOf<app.chat.firebase.BackendClient.Stake>()
    val loadingState = mutableStateOf(false)

    fun loadWalletData() = refreshWallet(true)

    /** Sends [text] to [conversationId] as a reply (a status reply quotes the status); a failure comes back as Result.Error. */
    suspend fun sendReply(conversationId: String, text: String, replyToId: String?, replyToSenderName: String?, replyToText: String?, replyToType: String, ttlSeconds: Long) =
        try { SendChatMessageJob(this, text, replyToId, replyToSenderName, replyToText, replyToType, ttlSeconds, conversationId).run() }
        catch (e: Exception) { com.drarito.chat.data.model.Result.Error(e.message ?: "send failed") }

    /** True while the assistant writes a reply suggestion; the chat screen shows "AI thinking…". */
    val isSpeakerOn = mutableStateOf(false)

    fun setSpeakerOn(thinking: Boolean) { isSpeakerOn.value = thinking }

    /** The statuses of the last day, newest first (LoadStatuses); a reshare shows here before Firestore has it. */
    val myStatuses = mutableStateOf<List<Status>>(emptyList())

    /** Keeps [statuses] as the JSON snapshot that the status list starts from. */
    fun cacheStatuses(statuses: List<Status>) {
        val arr = org.json.JSONArray(statuses.map {
            JSONObject().put("id", it.id).put("uid", it.uid).put("content", it.content).put("type", it.type.name)
                .put("seconds", it.timestamp.seconds).put("nanos", it.timestamp.nanoseconds)
                .put("musicTitle", it.musicTitle).put("musicUrl", it.musicUrl).put("isReshare", it.isReshare)
                .put("resharedFromStatusId", it.resharedFromStatusId).put("resharedFromUid", it.resharedFromUid)
                .put("resharedFromName", it.resharedFromName)
        })
        context.getSharedPreferences("drarito_status_cache", 0).edit().putString("statuses_json", arr.toString()).apply()
    }

    // ── State and actions of the chat screen's sheets ──

    fun getXmppToken(): String? = xmppToken()

    /** Sends a red packet of [amount] naira in [shares] to group [groupId] and posts it there; [onDone] gets whether it went. */
    suspend fun sendRedPacket(token: String, groupId: String, amount: Long, shares: Int, splitType: String, greeting: String, onDone: (Boolean) -> Unit) {
        val result = app.api.sendRedPacket(groupId, token, amount * 100, shares, splitType, greeting, currentUser?.name.orEmpty())
        val sent = (result as? app.api.RedPacketSuccess)?.data as? app.api.SendRedPacketResponse
        var posted = false
        if (sent == null) showError("Couldn't send red packet: ${(result as? app.api.ErrorResponse)?.message}")
        // The group's message carries the packet, for its members to claim.
        else (chatRepository.sendMessage(groupId, "🧧 $greeting") as? com.drarito.chat.data.model.Result.Success)?.let {
            FirebaseFirestore.getInstance().collection("conversations").document(groupId).collection("messages").document(it.data)
                .update(mapOf("type" to "RED_PACKET", "redPacketId" to sent.packetId, "redPacketMaxClaims" to shares, "redPacketType" to splitType)).await()
            posted = true
        }
        if (sent != null && !posted) showError("Couldn't post the red packet to the group")
        onDone(posted)
    }

    /** The opened red packet's claim: in progress, done, the amount claimed (kobo) and its status text. */
    val claimLoadingState = mutableStateOf(false)
    val claimDoneState = mutableStateOf(false)
    val claimedAmountState = mutableStateOf(0L)
    val redPacketError = mutableStateOf<String?>(null)

    fun setStatusText(text: String?) { redPacketError.value = text }

    fun refreshBalance() = refreshWallet(true)

    // ── State and actions of the groups and channels routes ──

    /** The groups this user is in, and the public groups of the groups route's discover tab. */
    val joinedGroups = kotlinx.coroutines.flow.MutableStateFlow<List<Conversation>>(emptyList())
    val publicGroups = kotlinx.coroutines.flow.MutableStateFlow<List<Conversation>>(emptyList())

    /** Reads both group lists, and the contacts a new group may take in. */
    fun loadGroups() {
        viewModelScope.launch {
            try {
                joinedGroups.value = chatRepository.getConversations().filter { it.isGroup }
                publicGroups.value = chatRepository.firestore.collection("conversations").whereEqualTo("groupType", "public")
                    .get().await().documents.mapNotNull { it.toObject(Conversation::class.java)?.copy(id = it.id) }.filter { it.isGroup }
                contactsState.value = chatRepository.observeOtherUsers().first()
            } catch (e: Exception) {
                showError("Couldn't load groups: ${e.message}")
            }
        }
    }

    /** Every channel, newest first, and the channels this user follows, with their follower counts. */
    val channels = mutableStateOf<List<com.drarito.chat.data.model.Channel>>(emptyList())
    var followedGroups by mutableStateOf<List<com.drarito.chat.data.model.Channel>>(emptyList())
    val followerCounts = androidx.compose.runtime.mutableStateMapOf<String, Int>()
    private var isRefreshing2 = false

    /** Starts watching the channel list and the followed channels, once. */
    fun observeChannels() {
        if (isRefreshing2) return
        isRefreshing2 = true
        viewModelScope.launch { ObserveWalletFlowCoroutine(this@ChatViewModel)() }
        viewModelScope.launch { observeGroups() }
    }

    /** Reads [channelId]'s follower count again. */
    suspend fun loadSpaces(channelId: String) {
        (chatRepository.countFollowers(channelId) as? com.drarito.chat.data.model.Result.Success)?.let { followerCounts[channelId] = it.data }
    }

    /** Follows [channelId], or stops following it when this user already does. */
    fun toggleChannelSubscription(channelId: String) {
        viewModelScope.launch { updateFollowStatus(channelId, followedGroups.any { it.id == channelId }) }
    }

    /** Creates a channel owned by this user; [callback] gets its id, or null when it failed. */
    fun createChannel(name: String, description: String, emoji: String, type: String, memberUids: List<String>, callback: (String?) -> Unit) {
        viewModelScope.launch {
            when (val result = chatRepository.createChannel(name, description, emoji)) {
                is com.drarito.chat.data.model.Result.Success -> callback(result.data)
                is com.drarito.chat.data.model.Result.Error -> { showError("Couldn't create channel: ${result.message}"); callback(null) }
                else -> callback(null)
            }
        }
    }

    /** The channel whose posts are open (null shows the list), and its posts. */
    val callState2 = mutableStateOf<com.drarito.chat.data.model.Channel?>(null)
    val channelPosts = mutableStateOf<List<com.drarito.chat.data.model.ChannelPost>>(emptyList())
    private var channelPostsJob: Job? = null

    fun selectChannel(channel: com.drarito.chat.data.model.Channel?) {
        callState2.value = channel
        channelPosts.value = emptyList()
        channelPostsJob?.cancel()
        if (channel != null) channelPostsJob = viewModelScope.launch { ChannelObserver(this@ChatViewModel, channel) }
    }

    fun deleteChannel(channelId: String) { viewModelScope.launch { DeleteChannelJob(channelId, this@ChatViewModel)() } }

    // ── State and actions of the status and contact profile routes ──

    private var statusListener: Job? = null

    /** Follows the statuses of the last day into [myStatuses] (LoadStatuses), once. */
    fun startStatusListener() {
        if (statusListener?.isActive != true) statusListener = viewModelScope.launch { LoadStatuses(this@ChatViewModel)() }
    }

    /** Replies to [status] in its author's chat, quoting it. */
    fun replyToStatus(status: app.chat.ui2.StatusPost, text: String) {
        viewModelScope.launch { SendReply(this@ChatViewModel, status.user.uid, text, status.id, status.user.name, status.mediaUri.orEmpty())() }
    }

    fun reactToStatus(status: app.chat.ui2.StatusPost, emoji: String) {
        viewModelScope.launch { reactToStatus(context, Status(id = status.id), emoji) }
    }

    /**
     * Reshares [post] to this user's status; a reshare of a reshare points back at the original,
     * and an original status of this user's own is refused.
     */
    fun shareStatus(post: app.chat.ui2.StatusPost) {
        val status = myStatuses.value.firstOrNull { it.id == post.id } ?: return
        if (currentUid.isBlank() || status.id.isBlank()) return
        if (status.uid == currentUid && !status.isReshare) { showError("That's already your own status"); return }
        val copy = status.copy(
            id = "", uid = currentUid, timestamp = com.google.firebase.Timestamp.now(), isReshare = true,
            resharedFromStatusId = if (status.isReshare) status.resharedFromStatusId else status.id,
            resharedFromUid = if (status.isReshare) status.resharedFromUid else status.uid,
            resharedFromName = if (status.isReshare) status.resharedFromName else post.user.name,
        )
        val localId = "local_reshare_" + System.currentTimeMillis()
        myStatuses.value = listOf(copy.copy(id = localId)) + myStatuses.value
        cacheStatuses(myStatuses.value)
        viewModelScope.launch { reshareStatus(copy, this@ChatViewModel, localId) }
    }

    // ── State and actions of the money routes ──

    /** The user's savings circles, as AjoScreen lists them, and whether a circle action runs. */
    val circles = kotlinx.coroutines.flow.MutableStateFlow<List<com.drarito.chat.data.model.AjoCircle>>(emptyList())
    val circlesLoading = mutableStateOf(false)

    /** The circle actions' busy flag, under the name their files call it by. */
    fun setLocationVisible(visible: Boolean) { circlesLoading.value = visible }

    /** Reads the user's circles again after a circle action (the name the circle files call). */
    fun refreshChats2() {
        viewModelScope.launch { try { circles.value = callRepo.fetchMyCircles() } catch (e: Exception) { showError(e.message) } }
    }

    /** The user's virtual top-up account that LoadUserStateJob fetches; null until it answers. */
    val onlineState = mutableStateOf<app.chat.firebase.BackendClient.FlwVirtualAccountResult?>(null)

    // ── State and actions of the help, drug safety and ads routes ──

    /** True while a fake-drug report or its photo is being sent. */
    val isBusy = mutableStateOf(false)
    /** The user's own fake-drug reports, and the ones an admin published as community alerts. */
    val myDrugReports = mutableStateOf<List<com.drarito.chat.data.model.FakeDrugReport>>(emptyList())
    val publishedDrugReports = mutableStateOf<List<com.drarito.chat.data.model.FakeDrugReport>>(emptyList())
    private var drugReportJobs = emptyList<Job>()

    /** Follows the drug safety screen's two report lists while it is open. */
    fun observeDrugReports() {
        drugReportJobs.forEach { it.cancel() }
        drugReportJobs = listOf(
            viewModelScope.launch { chatRepository.observeMyDrugReports().collect { myDrugReports.value = it } },
            viewModelScope.launch { kotlinx.coroutines.flow.callbackFlow { chatRepository.observeFakeDrugReports(this) }.collect { publishedDrugReports.value = it } },
        )
    }

    fun submitFakeDrugReport(drugName: String, nafdacNumber: String, description: String, whereObtained: String, stateOrArea: String, photoUrl: String, onDone: () -> Unit) {
        viewModelScope.launch { SubmitReport(this@ChatViewModel, drugName, nafdacNumber, description, whereObtained, stateOrArea, photoUrl, app.chat.ui2.DelegatingAction(onDone, 0)).run() }
    }

    fun uploadFakeDrugReportPhoto(uri: android.net.Uri, onResult: (String?) -> Unit) { viewModelScope.launch { PhotoUpload(this@ChatViewModel, uri, onResult)() } }

    /** The approved ads everyone sees, and the signed-in user's own ads with their review status. */
    val approvedAds = mutableStateOf<List<com.drarito.chat.data.model.Ad>>(emptyList())
    val myAds = mutableStateOf<List<com.drarito.chat.data.model.Ad>>(emptyList())
    private var adJobs = emptyList<Job>()

    /** Follows the ads screen's two lists while it is open. */
    fun observeAds() {
        adJobs.forEach { it.cancel() }
        adJobs = listOf(
            viewModelScope.launch { kotlinx.coroutines.flow.callbackFlow<List<com.drarito.chat.data.model.Ad>> { app.chat.firebase.AdsSnapshotCollector(chatRepository)(this) }.collect { approvedAds.value = it } },
            viewModelScope.launch { chatRepository.getAdsByPoster(getCurrentUid2()).collect { myAds.value = it } },
            viewModelScope.launch {
                kotlinx.coroutines.flow.callbackFlow {
                    val l = chatRepository.firestore.collection("featureSubscriptions").document(getCurrentUid2() + "_ads")
                        .addSnapshotListener { snap, _ -> trySend(snap?.toObject(com.drarito.chat.data.model.FeatureSubscription::class.java)) }
                    awaitClose { l.remove() }
                }.collect { adsSubscription.value = it }
            },
        )
    }

    /** The user's iAds subscription: posting an ad needs it in its trial or active. */
    val adsSubscription = mutableStateOf<com.drarito.chat.data.model.FeatureSubscription?>(null)

    fun startAdsTrial() { viewModelScope.launch { StartTrial("ads", this@ChatViewModel)() } }

    fun postAd(title: String, description: String, category: String, phone: String, imageUri: android.net.Uri?) {
        viewModelScope.launch { PostAdCoroutine(this@ChatViewModel, title, description, category, phone, imageUri) }
    }

    /** The admin console's review queues: open disputes, pending fake-drug reports and pending ads. */
    val openDisputes = mutableStateOf<List<com.drarito.chat.data.model.Dispute>>(emptyList())
    val pendingDrugReports = mutableStateOf<List<com.drarito.chat.data.model.FakeDrugReport>>(emptyList())
    val pendingAds = mutableStateOf<List<com.drarito.chat.data.model.Ad>>(emptyList())
    private var adminQueueJobs = emptyList<Job>()

    fun watchAdminQueues() {
        adminQueueJobs.forEach { it.cancel() }
        adminQueueJobs = listOf(
            viewModelScope.launch { app.chat.firebase.DisputesWatcher(chatRepository).watch().collect { openDisputes.value = it } },
            viewModelScope.launch { app.chat.firebase.FakeDrugReportsWatcher(chatRepository).watch().collect { pendingDrugReports.value = it } },
            viewModelScope.launch { app.chat.firebase.AdsWatcher(chatRepository).watch().collect { pendingAds.value = it } },
        )
    }

    /** Publishes a pending fake-drug report as a community alert, or dismisses it. */
    fun reviewDrugReport(reportId: String, publish: Boolean) { viewModelScope.launch { SubmitReviewCoroutine(this@ChatViewModel, reportId, publish)() } }

    fun reviewAd(adId: String, reason: String, approved: Boolean) { viewModelScope.launch { updateAdApproval(this@ChatViewModel, adId, reason, approved) } }

    // ── State and actions of the live reel route ──

    /** The live-reel engine, and the live reel this user watches (JoinLiveBroadcast sets it). */
    val callRepository = app.chat.firebase.AgoraCallEngine()
    val businessLive = mutableStateOf<com.drarito.chat.data.model.LiveReelSession?>(null)

    /** True while a live reel is being joined. */
    val liveJoining = mutableStateOf(false)

    fun setPremium(busy: Boolean) { liveJoining.value = busy }

    /** Joins the live reel [liveId] as a viewer; [onResult] gets whether it worked and the text to show. */
    fun joinLiveReel(liveId: String, onResult: (Boolean, String) -> Unit) {
        setPremium(true)
        viewModelScope.launch { JoinLiveBroadcast(this@ChatViewModel, liveId, onResult)() }
    }

    // ── State and actions of the operators' tools and backup ──

    /** Whether the backend's whoami says the signed-in user is an operator; the last answer is kept. */
    val isAdmin = mutableStateOf(getApplication<Application>().getSharedPreferences("drarito_prefs", 0).getBoolean("is_admin", false))

    fun cacheAdminFlag(isAdmin: Boolean) =
        getApplication<Application>().getSharedPreferences("drarito_prefs", 0).edit().putBoolean("is_admin", isAdmin).apply()

    // ── State and actions of the view-model jobs' audit ──

    /** Each translated message's text by language, under the key translateWithTimeoutJob was given. */
    val messageTranslations = mutableStateOf<Map<String, Map<com.drarito.chat.data.model.NigerianLanguage, String>>>(emptyMap())

    /** True while the seller application ([SubmitReview]) is sent; the become-a-seller form reads it. */
    val sellerSubmitting = mutableStateOf(false)

    // ── State and actions of the storefront and sellers routes ──

    /** The approved sellers ([ObserveFlowCoroutine]) and the merchants ([ObserveSessionCoroutine]), while their lists show. */
    val seller = mutableStateOf<List<User>>(emptyList())
    val merchants = mutableStateOf<List<User>>(emptyList())

    /** Counts the storefront's reloads; the open storefront loads its seller again on each. */
    val storefrontReloads = mutableStateOf(0)

    fun refreshItems() { storefrontReloads.value++ }

    /** The seller application ([SubmitReview]): the store's name, its city and a phone. */
    fun createStore(name: String, city: String, phone: String) { viewModelScope.launch { SubmitReview(this@ChatViewModel, name, city, phone).run() } }

    /** True while the merchant account is saved (the dashboard's activate button). */
    val merchantActivateVisible = mutableStateOf(false)

    // ── State and actions of the purchases and deliveries routes ──

    /** The signed-in buyer's orders, as the backend's my-orders list gives them. */
    val orders = mutableStateOf<List<app.api.MyOrder>>(emptyList())

    /**
     * Reloads [orders]; despite its name, the one that its callers (DeliveryConfirm, EscrowFunding,
     * the market's orders row) use, it backs nothing up. They all pass false.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun backupChats(refresh: Boolean) {
        val token = xmppToken() ?: return
        viewModelScope.launch {
            when (val r = withContext(Dispatchers.IO, app.api.MyOrdersCall(token, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)) {
                is app.api.ItemsSuccess -> orders.value = r.data as List<app.api.MyOrder>
                is app.api.ApiErrorResult -> showError(r.message)
            }
        }
    }

    /** The bought products whose delivery waits for a rider. */
    val availableDeliveries = mutableStateOf<List<com.drarito.chat.data.model.Product>>(emptyList())
    private var deliveriesJob: Job? = null

    fun observeAvailableDeliveries() {
        deliveriesJob?.cancel()
        deliveriesJob = viewModelScope.launch {
            kotlinx.coroutines.flow.callbackFlow<List<com.drarito.chat.data.model.Product>> { app.chat.firebase.ProductsSnapshotCollector(chatRepository)(this) }
                .collect { availableDeliveries.value = it }
        }
    }

    /** True while the rider's vNIN and BVN are sent for verification. */
    val isVerifyingIdentity = mutableStateOf(false)

    fun verifyRiderIdentity(vnin: String, bvn: String) { viewModelScope.launch { VerifyRiderIdentity(vnin, bvn, this@ChatViewModel).run() } }

    // ── State and actions of the bills, FX and banks routes ──

    /** The signed-in user's bill payments, newest first, whether they are loading, and the receipt of the last one paid here. */
    val billHistory = androidx.compose.runtime.mutableStateListOf<app.chat.ui2.BillTransaction>()
    val billHistoryLoading = mutableStateOf(false)
    val billReceipt = mutableStateOf<app.chat.ui2.BillTransaction?>(null)

    /**
     * BillPaymentCard's one button: the customer number is checked with the biller first
     * (CustomerIdValidator writes the result into the card's states), and once it is validated
     * [amount] naira is paid from the wallet.
     */
    suspend fun processBillPayment(
        service: app.chat.ui2.BillCategory, provider: app.chat.ui2.BillProvider, customerNumber: String, meterType: String,
        plan: app.chat.ui2.CablePlan?, inputLabel: String, isValidated: androidx.compose.runtime.MutableState<Boolean>, customerName: androidx.compose.runtime.MutableState<String?>,
        customerDetails: androidx.compose.runtime.MutableState<String?>, amount: Double,
    ) {
        if (customerNumber.isBlank()) return showError("Please enter a valid $inputLabel")
        if (service.id == "cable_tv" && plan == null) return showError("Please select a plan first")
        if (!isValidated.value) return app.chat.ui2.CustomerIdValidator(this, service, mutableStateOf(provider), mutableStateOf(customerNumber),
            mutableStateOf(meterType), mutableStateOf(plan), customerName, customerDetails, isValidated, mutableStateOf(true)).verify()
        if (amount <= 0.0) return showError("Please enter a valid amount")
        app.chat.ui2.PayBillCoroutine(this, service, amount.toLong(), billHistory, mutableStateOf(provider), mutableStateOf(customerNumber), customerName,
            mutableStateOf(meterType), mutableStateOf(plan), billReceipt, mutableStateOf(""), isValidated, mutableStateOf(true)).payBill()
    }

    /** The banks a withdrawal can go to: the backend's list, kept on the device for when the backend can't be reached. */
    val banks = androidx.compose.runtime.mutableStateListOf<app.chat.firebase.Bank>()

    fun loadBanks() {
        viewModelScope.launch {
            val list = try {
                callRepo.fetchBanks().map { app.chat.firebase.Bank(it.name, it.code) }.also { SaveMembersToDatabase(it, this@ChatViewModel).run() }
            } catch (e: Exception) {
                loadLocalBanks().map { app.chat.firebase.Bank(it.name, it.code) }
            }
            banks.clear()
            banks += list
        }
    }

    // ── State and actions of the operators' console ──

    // ── State and actions of the settings pages ──

    /** Where the settings pages keep their choices: the app's settings preferences. */
    private val settingsPrefs: android.content.SharedPreferences get() = getApplication<Application>().getSharedPreferences("drarito_prefs", Context.MODE_PRIVATE)

    /** The privacy page's switches (last seen, profile photo, status, read receipts) and two-step verification, which the Security row turns too. */
    val privacyLastSeen = mutableStateOf<Any?>(settingsPrefs.getBoolean("privacy_last_seen", true))
    val privacyProfilePhoto = mutableStateOf<Any?>(settingsPrefs.getBoolean("privacy_profile_photo", true))
    val privacyStatus = mutableStateOf<Any?>(settingsPrefs.getBoolean("privacy_status", true))
    val privacyReadReceipts = mutableStateOf<Any?>(settingsPrefs.getBoolean("privacy_read_receipts", true))
    val twoStepVerification = mutableStateOf<Any?>(settingsPrefs.getBoolean("two_step_verification", false))

    /** The status settings page's choices: who sees one's status, the image and video quality, auto-download and status read receipts. */
    val statusVisibility = mutableStateOf<Any?>(settingsPrefs.getString("status_visibility", "My Contacts"))
    val statusImageQuality = mutableStateOf<Any?>(settingsPrefs.getString("status_image_quality", "High (original)"))
    val statusVideoQuality = mutableStateOf<Any?>(settingsPrefs.getString("status_video_quality", "HD 720p"))
    val statusAutoDownload = mutableStateOf<Any?>(settingsPrefs.getBoolean("status_auto_download", true))
    val statusReadReceipts = mutableStateOf<Any?>(settingsPrefs.getBoolean("status_read_receipts", true))

    /** Keeps each choice under its key, a switch as a boolean and any other choice as text. */
    private fun keepSettings(vararg settings: Pair<String, androidx.compose.runtime.MutableState<Any?>>) {
        val editor = settingsPrefs.edit()
        settings.forEach { (key, state) -> (state.value as? Boolean)?.let { editor.putBoolean(key, it) } ?: editor.putString(key, state.value?.toString()) }
        editor.apply()
    }

    /** Keeps the privacy page's switches and two-step verification. */
    fun keepPrivacySettings() = keepSettings("privacy_last_seen" to privacyLastSeen, "privacy_profile_photo" to privacyProfilePhoto,
        "privacy_status" to privacyStatus, "privacy_read_receipts" to privacyReadReceipts, "two_step_verification" to twoStepVerification)

    /** The privacy page's Save: keeps its choices and closes the page ([pageOpen]) with the app's message. */
    fun setPinCodeVisible(pageOpen: androidx.compose.runtime.MutableState<Any?>) {
        keepPrivacySettings()
        pageOpen.value = false
        showError("✅ Privacy settings saved")
    }

    /** The status settings page's Save: keeps its choices and closes the page ([pageOpen]) with the app's message. */
    fun saveStatusSettings(pageOpen: androidx.compose.runtime.MutableState<Any?>) {
        keepSettings("status_visibility" to statusVisibility, "status_image_quality" to statusImageQuality, "status_video_quality" to statusVideoQuality,
            "status_auto_download" to statusAutoDownload, "status_read_receipts" to statusReadReceipts)
        pageOpen.value = false
        showError("✅ Status settings saved")
    }

    // ── State and actions of going live and location sharing ──

    /** The caption, music title and music URL of the live this user hosts; LiveSessionStarter sets them and ending the live reads and clears them. */
    var city = ""
    var channelToken = ""
    var callerName = ""

    /** Goes live as host with [caption] and the chosen music; [onResult] gets whether it worked and the text to show. */
    fun goLive(caption: String, musicTitle: String, musicUrl: String, onResult: (Boolean, String) -> Unit) {
        setPremium(true)
        viewModelScope.launch { LiveSessionStarter(this@ChatViewModel, caption, musicTitle, musicUrl, onResult).run() }
    }

    /** The SOS positions the backend did not take, by key; saveSosLocation keeps them there. */
    val analyticsTracker: android.content.SharedPreferences get() = getApplication<Application>().getSharedPreferences("pending_sos_locations", 0)

    /** Sends the kept SOS positions again with the backend session; each one the backend takes is dropped. */
    fun resendPendingSosLocations() {
        val token = xmppToken() ?: return
        viewModelScope.launch { syncPendingLocations(HashMap(analyticsTracker.all), token) }
    }

    /** The fused client and fix callback of the call's location share while it runs; startLocationSharing keeps them. */
    private var locationShare: Pair<com.google.android.gms.location.FusedLocationProviderClient, LocationUpdateCallback>? = null

    /** Stops sharing this device's position on the call: no new fix is written, and the peer's position is no longer followed. */
    fun stopLocationSharing() {
        locationShare?.let { (client, callback) -> client.removeLocationUpdates(callback) }
        locationShare = null
        callMutedLive.value = false
    }

    /** Sends [locationText] to the open conversation as a location message; a failed send takes its pending one out again. */
    fun sendLocation(locationText: String) {
        val pending = com.drarito.chat.data.model.Message(id = "local-${System.currentTimeMillis()}", senderId = currentUid, text = locationText,
            type = com.drarito.chat.data.model.MessageType.LOCATION)
        messages.value = messages.value + pending
        viewModelScope.launch { deleteLocationMessage(locationText, pending) }
    }

    // ── State and actions of the other UI folders' places ──

    /** The market tab's "Open my Shop": the shop sheet, on the user's own shop when there is one. */
    fun openShopSheet() {
        editingShop.value = myShop.value
        showShopSheet.value = true
    }

    // ── State and actions of the view-model jobs, third part ──

    // ── State and actions of the operators' rows ──

    // ── State and actions of marking read ──

    // ── State and actions of the health hub ──

    /** The signed-in user's BP and sugar readings, oldest first, while the Health tab listens. */
    val bpReadings = mutableStateOf<List<com.drarito.chat.data.model.BpReading>>(emptyList())
    val sugarReadings = mutableStateOf<List<com.drarito.chat.data.model.SugarReading>>(emptyList())

    /** Listens to users/{uid}/bpReadings and sugarReadings until the calling coroutine ends. */
    suspend fun observeHealthReadings() = kotlinx.coroutines.coroutineScope {
        launch { kotlinx.coroutines.flow.callbackFlow { app.chat.firebase.UserBpObserver(chatRepository).observe(this) }.collect { bpReadings.value = it } }
        kotlinx.coroutines.flow.callbackFlow<List<com.drarito.chat.data.model.SugarReading>> {
            val l = chatRepository.firestore.collection("users").document(currentUid).collection("sugarReadings")
                .orderBy("timestampMillis").addSnapshotListener(app.chat.firebase.SnapshotListener(this, 27))
            awaitClose { l.remove() }
        }.collect { sugarReadings.value = it }
    }

    /** The health savings goals of the signed-in session (the backend's /health/goals). */
    val healthGoals = mutableStateOf<List<app.api.HealthGoal>>(emptyList())

    @Suppress("UNCHECKED_CAST")
    suspend fun loadHealthGoals() {
        val token = xmppToken() ?: return
        val result = withContext(Dispatchers.IO, app.api.FetchGoals(token, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        if (result is app.api.ApiResult2.Success<*>) healthGoals.value = result.data as List<app.api.HealthGoal>
    }

    /** The hub's "Create savings goal": [target] is the typed naira amount; the goals are read again after. */
    fun createHealthGoal(name: String, target: String) {
        val token = xmppToken() ?: return showError("Not signed in")
        viewModelScope.launch {
            CreateGoalCoroutine(this@ChatViewModel, token, name, target.filter { it.isDigit() || it == '.' }.toDoubleOrNull()?.toLong() ?: 0L)
            loadHealthGoals()
        }
    }

    // ── State and actions of the AI assistant ──

    /** The text the chat's field last handled; TextDebounceJob acts only when it changes. */
    var lastTranslatedText = ""

    /** The field's running typing-off, reply-suggestion and translation jobs; each change of the text restarts them. */
    var callJob: Job? = null
    var sendJob: Job? = null
    var batchSendJob: Job? = null

    /** The language the typed text is translated into as it is typed (NONE: none), and that translation. */
    val selectedLanguage = mutableStateOf(com.drarito.chat.data.model.NigerianLanguage.NONE)
    val draftState = mutableStateOf("")

    // ── State and actions of the payments and exchange screens ──

    /** The call log under the name the chat tabs read. */
    val callHistory: kotlinx.coroutines.flow.StateFlow<List<CallInfo>> get() = _callHistory

    /** When the Calls tab was last shown; declined and missed calls after it count as missed. */
    val lastCallsSeenAt = mutableStateOf(0L)

    /** True while a transaction history export runs. */
    val isExportingHistory = mutableStateOf(false)

    /**
     * Writes the wallet's transactions made from [startTime] to [endTime] into a CSV file in the
     * cache (amounts in naira), or shows the error and gives null when they can't be loaded.
     */
    suspend fun exportWalletCsv(context: Context, startTime: Long, endTime: Long): java.io.File? {
        val rows = try { callRepo.fetchTransactions(1000) } catch (e: Exception) {
            showError("Couldn't load your transactions: ${e.message}")
            return null
        }
        val cell = { v: Any? -> "\"" + (v?.toString() ?: "").replace("\"", "\"\"") + "\"" }
        return withContext(Dispatchers.IO) {
            java.io.File(context.cacheDir, "transactions_${startTime}_$endTime.csv").apply {
                printWriter().use { out ->
                    out.println("date,type,amount,fee,status,counterparty,note,id")
                    rows.filter { it.createdAtMillis in startTime..endTime }.forEach { t ->
                        out.println(listOf(java.time.Instant.ofEpochMilli(t.createdAtMillis), t.type, "%.2f".format(java.util.Locale.ROOT, t.amountKobo / 100.0),
                            "%.2f".format(java.util.Locale.ROOT, t.feeKobo / 100.0), t.status, t.counterpartyUid, t.description, t.id).joinToString(",", transform = cell))
                    }
                }
            }
        }
    }

    // ── State and actions of the assistant's answer in a chat ──

    /** The chat's 🤖 auto-reply: while on, the assistant answers the other side's new messages in the open chat. */
    val sosMode = mutableStateOf(false)

    /** Ids of the open chat's messages taken in so far; while it holds some, an empty list from Room is not shown. */
    val activeKeys: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The chat just cleared, whose empty list is shown once. */
    var clearedConversationId = ""

    /** Chat participants' names by chat id, kept in [prefs] too. */
    val participantNames = java.util.concurrent.ConcurrentHashMap<String, String>()
    val prefs: android.content.SharedPreferences get() = context.getSharedPreferences("drarito_prefs", 0)

    init {
        // The open conversation's messages are followed until another one opens.
        viewModelScope.launch {
            var observer: Job? = null
            androidx.compose.runtime.snapshotFlow { activeConversationId }.collect { id ->
                observer?.cancel()
                activeKeys.clear()
                if (id.isNotEmpty()) observer = launch { ConversationObserver(id, this@ChatViewModel).observe() }
            }
        }
    }

    /** The messages of [messages] not taken in before, and the list to show. */
    fun dedupeMessages(messages: List<com.drarito.chat.data.model.Message>, conversationId: String): Pair<List<com.drarito.chat.data.model.Message>, List<com.drarito.chat.data.model.Message>> {
        val seen = activeKeys.toSet()
        val (visible, shown) = MessageDeduplicator(messages, this, conversationId).deduplicate()
        return visible.filter { it.id !in seen } to shown
    }

    /** True when this user deleted [messageId] of [conversationId] for themselves. */
    fun isMessageDeleted(conversationId: String, messageId: String): Boolean =
        openChatSession()?.loadDeletedForMeIds()?.contains("$conversationId|$messageId") == true

    /** [remote] with the messages shown before the server had them, until a copy of each (same sender and type, under 30 s apart) arrives. */
    fun mergeLocalMessages(remote: List<com.drarito.chat.data.model.Message>): List<com.drarito.chat.data.model.Message> =
        remote + messages.value.filter { local ->
            local.id.startsWith("local") && remote.none {
                it.id == local.id || !it.id.startsWith("local") && it.senderId == local.senderId && it.type == local.type &&
                    Math.abs(it.timestamp.seconds - local.timestamp.seconds) < 30
            }
        }

    /** Marks the other side's [messages] of [conversationId] delivered. */
    suspend fun markDelivered(messages: List<com.drarito.chat.data.model.Message>, conversationId: String) {
        try {
            val db = FirebaseFirestore.getInstance()
            val batch = db.batch()
            messages.filter { !it.id.startsWith("local") }.forEach {
                batch.update(db.collection("conversations").document(conversationId).collection("messages").document(it.id), "delivered", true)
            }
            batch.commit().await()
        } catch (_: Exception) {}
    }

    /** Brings the chat list's summary of [conversationId] up to its newest message. */
    suspend fun refreshConversation(conversationId: String) {
        try { openChatSession()?.refreshConversationSummary(conversationId) } catch (_: Exception) {}
    }

    // ── State and actions of the Firebase layer ──

    /** The admin console's platform-wide wallet stats, and whether they are loading. */
    val adminStats = mutableStateOf<app.chat.firebase.BackendClient.AdminStats?>(null)
    val isLoadingAdminStats = mutableStateOf(false)

    fun refreshAdminStats() { viewModelScope.launch { AdminStatsLoader(this@ChatViewModel).run() } }

    /** The transactions the backend flagged for the admin console, and whether they are loading. */
    val flaggedItems = androidx.compose.runtime.mutableStateListOf<app.chat.firebase.FlaggedTxn>()
    val isLoadingFlagged = mutableStateOf(false)

    suspend fun reloadFlaggedTransactions() = LoadFlaggedTransactions(this)()

    // ── State and actions of the view-model files ──

    /** The text of the toast pill; [showError] sets it and clears it after a short delay. */
    val toastMessage = mutableStateOf<String?>(null)
    private var toastJob: Job? = null

    /** Shows [message] in the toast pill (successes too, as the action files use it). */
    fun showError(message: String?) {
        toastMessage.value = message
        toastJob?.cancel()
        toastJob = viewModelScope.launch { clearErrorAfterDelay(this@ChatViewModel) }
    }

    /** The medicine reminders of the health hub, kept in the `v15_med_reminders` preferences. */
    val disappearingOptions = mutableStateOf(loadMedReminders())
    /** Reminders that already fired, by "id:month-day". */
    val lastSeenCache = HashMap<String, String>()

    private fun medReminderPrefs() = getApplication<Application>().getSharedPreferences("v15_med_reminders", 0)

    private fun loadMedReminders(): List<MedReminder> {
        val json = medReminderPrefs().getString("reminders", null) ?: return emptyList()
        val arr = org.json.JSONArray(json)
        return (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            MedReminder(o.getString("id"), o.getString("name"), o.getInt("hour"), o.getInt("minute"), o.getBoolean("enabled"))
        }
    }

    private fun saveMedReminders(list: List<MedReminder>) {
        disappearingOptions.value = list
        val arr = org.json.JSONArray()
        list.forEach {
            arr.put(org.json.JSONObject().put("id", it.id).put("name", it.name).put("hour", it.hour)
                .put("minute", it.minute).put("enabled", it.enabled))
        }
        medReminderPrefs().edit().putString("reminders", arr.toString()).apply()
    }

    /** Adds a reminder from the typed name, hour and minute; an empty name or a bad time is refused. */
    fun addMedReminder(name: String, hour: String, minute: String) {
        val h = hour.trim().toIntOrNull()
        val m = minute.trim().toIntOrNull()
        if (name.isBlank() || h == null || h !in 0..23 || m == null || m !in 0..59) {
            showError("Enter a medicine name and a time (HH 0-23, MM 0-59)")
            return
        }
        saveMedReminders(disappearingOptions.value + MedReminder(System.currentTimeMillis().toString(), name.trim(), h, m, true))
    }

    fun toggleMedReminder(reminder: MedReminder) {
        saveMedReminders(disappearingOptions.value.map { if (it.id == reminder.id) it.copy(enabled = !it.enabled) else it })
    }

    fun deleteMedReminder(reminder: MedReminder) {
        saveMedReminders(disappearingOptions.value.filter { it.id != reminder.id })
    }

    /** Conversations, groups, channels, status and the rest kept in Firestore. */
    val chatRepository = app.chat.firebase.ChatRepository()

    // Who is signed in.

    /** The signed-in user's uid, "" when no one is signed in. */
    @get:JvmName("currentUidValue")
    val currentUid: String get() = FirebaseAuth.getInstance().currentUser?.uid ?: ""

    /** Alerts the contacts [uids] with [note] and the position (a fresh fix when both are 0.0). */
    fun sendSosAlert(lat: Double, lng: Double, note: String, uids: List<String>) {
        viewModelScope.launch { SendSosAlertJob(lat, lng, this@ChatViewModel, xmppToken(), note, uids, currentUid).run() }
    }

    /** This device's last known position, or null when there is none. */
    suspend fun fetchCurrentLocation(): Pair<Double, Double>? =
        runCatching { LastLocation(LocationServices.getFusedLocationProviderClient(context))() }.getOrNull()?.let { it.latitude to it.longitude }

    /** Keeps an SOS position that the backend did not take, to be sent again later. */
    fun saveSosLocation(lat: Double, lng: Double, note: String) {
        getApplication<Application>().getSharedPreferences("pending_sos_locations", 0).edit()
            .putString("sos_${System.currentTimeMillis()}", org.json.JSONObject().put("lat", lat).put("lng", lng).put("note", note).toString()).apply()
    }

    /** Unsends the signed-in user's message [messageId] in the open conversation. */
    fun deleteMessageForEveryone(messageId: String) {
        viewModelScope.launch { UnsendMessage(messageId, currentUid, this@ChatViewModel).run() }
    }

    fun getCurrentUid(): String = currentUid

    fun getCurrentUid2(): String = currentUid

    /** The signed-in user's profile (users/{uid}), once [loadProfile] has read it. */
    val signedInUserState = mutableStateOf<User?>(null)

    @get:JvmName("currentUserValue")
    val currentUser: User? get() = signedInUserState.value

    fun getSignedInUser(): User? = signedInUserState.value

    fun getCurrentUser(): User? = signedInUserState.value

    /** Reads the signed-in user's profile; [force] reads it again when it is already there. */
    fun loadProfile(force: Boolean) {
        val uid = currentUid
        if (uid.isEmpty() || (!force && signedInUserState.value?.uid == uid)) return
        viewModelScope.launch {
            try {
                val doc = FirebaseFirestore.getInstance().collection("users").document(uid).get().await()
                signedInUserState.value = doc.toObject(User::class.java)?.copy(uid = uid) ?: User(uid = uid)
            } catch (_: Exception) {}
        }
    }

    /** Everyone the app knows of, for names and photos. */
    val allUsers = mutableStateOf<List<User>>(emptyList())

    // Calls.

    /** How long an incoming call may ring before it counts as stale. */
    val callRingTimeoutMs = 120_000L
    /** The time of the latest heartbeat this device wrote. */
    var lastSeenTime = 0L
    /** When the incoming call was last shown. */
    var latestTimestamp = 0L

    fun callDocument(callId: String): DocumentReference = Companion.callDocument(callId)

    fun groupCallDocument(callId: String): DocumentReference =
        FirebaseFirestore.getInstance().collection("group_calls").document(callId)

    fun setLastCallState(state: CallUiState) { callUiState = state }

    fun setGroupCallState(state: GroupCallUiState) { groupCallUiState = state }

    fun parseCallInfo(doc: DocumentSnapshot): CallInfo? {
        if (!doc.exists()) return null
        return CallInfo(
            id = doc.id,
            callerUid = doc.getString("callerUid") ?: "",
            calleeUid = doc.getString("calleeUid") ?: "",
            callerName = doc.getString("callerName") ?: "",
            callerEmoji = doc.getString("callerEmoji") ?: "",
            channelName = doc.getString("channelName") ?: "",
            type = if (doc.getString("type") == "video") CallKind.VIDEO else CallKind.AUDIO,
            status = doc.getString("status") ?: "",
            createdAtMillis = doc.getLong("createdAtMillis") ?: 0L
        )
    }

    fun markCallMissedAsync(callId: String) { viewModelScope.launch { markCallMissed(callId) } }

    /** Tells the caller of [call] that this user is busy. */
    fun markCallBusy(call: CallInfo) { viewModelScope.launch { MarkCallBusy(this@ChatViewModel, call)() } }

    /** Stamps that [call] reached this device. */
    fun markCallDelivered(call: CallInfo) { viewModelScope.launch { MarkCallDelivered(this@ChatViewModel, call)() } }

    /** Writes heartbeats for [call] while it is the active call. */
    fun trackCallHeartbeats(call: CallInfo) {
        val field = if (call.callerUid == currentUid) "callerHeartbeatAtMillis" else "calleeHeartbeatAtMillis"
        viewModelScope.launch { CallHeartbeatJob(call.id, field, this@ChatViewModel)() }
    }

    fun declineGroupCall(info: com.drarito.chat.data.model.GroupCallInfo) {
        viewModelScope.launch { declineGroupCall(info, currentUid) }
    }

    // Status and reels.

    /** The comments of the open reel; a comment shows before it is saved. */
    val reelComments = mutableStateOf<List<ReelComment>>(emptyList())
    /** Who viewed or reacted to the status whose viewers are loaded. */
    val _members = mutableStateOf<List<StatusViewerEntry>>(emptyList())
    val _isProcessing = mutableStateOf(false)

    suspend fun incrementReelViewCount(reelId: String) = app.chat.viewmodel.incrementReelViewCount(reelId)

    /** Likes the reel once; [onComplete] runs when the like is stored. */
    fun likeReel(reelId: String, onComplete: () -> Unit) {
        viewModelScope.launch { ReelTransactionRunner(reelId, onComplete, currentUid).run() }
    }

    /** Sets (or with an empty [emoji], removes) this user's reaction to [status]. */
    suspend fun reactToStatus(context: android.content.Context, status: Status, emoji: String) {
        SyncStatusReactionJob(status.id, this, emoji, emoji.isEmpty())()
    }

    // The app's REST backend.

    val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    val httpClient = OkHttpClient()

    /** Calls the backend at [path] with the signed-in session's token; errors are thrown. */
    suspend fun sendSignal(path: String, method: String, body: JSONObject?): JSONObject =
        withContext(Dispatchers.IO) { ApiRequestJob(this@ChatViewModel, path, method, body)() }

    suspend fun requestJson(path: String): JSONObject = sendSignal(path, "GET", null)

    /** The wallet balance in kobo after the latest payment from this device. */
    val lastSeenMillis = mutableStateOf(0L)

    fun setLastSeenMillis(balanceKobo: Long) { lastSeenMillis.value = balanceKobo }

    /** Reads the wallet balance again; failures leave the last one shown. */
    fun refreshWallet(force: Boolean) {
        viewModelScope.launch {
            try { setLastSeenMillis(requestJson("wallet/balance").getLong("balance_kobo")) } catch (_: Exception) {}
        }
    }

    /** Tips the reel's creator; [onResult] gets whether it went through and the text to show. */
    fun tipReel(reel: Reel, amountNaira: Long, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch { sendReelTip(reel.id, amountNaira * 100, reel.authorUid, onResult) }
    }

    // Chat.

    /** Sends [text] in the open conversation as a reply to the message [replyToId]. */
    fun sendReply(text: String, replyToId: String, replyToSenderName: String, replyToText: String, replyToType: String) {
        val conversationId = activeConversationId
        if (conversationId.isEmpty()) return
        viewModelScope.launch {
            try {
                SendChatMessageJob(this@ChatViewModel, text, replyToId, replyToSenderName, replyToText, replyToType, 0L, conversationId).run()
            } catch (e: Exception) {
                showError("Couldn't send: ${e.message}")
            }
        }
    }

    suspend fun blockUserById(uid: String) = BlockUser(uid, this)()

    /** The assistant's suggested reply to the text being typed, null when there is none. */
    val replyToState = mutableStateOf<String?>(null)

    /** Sets this user's [reaction] on the message [messageId] of the open conversation; "" takes it back. */
    fun reactToMessage(messageId: String, reaction: String) {
        viewModelScope.launch { ReactToMessageWork(messageId, reaction, this@ChatViewModel)() }
    }

    /** Tells the other side of [conversationId] whether this user is typing. */
    fun sendTypingStatus(conversationId: String, typing: Boolean) {
        if (conversationId.isEmpty()) return
        viewModelScope.launch {
            try {
                FirebaseFirestore.getInstance().collection("conversations").document(conversationId)
                    .update("typingUid", if (typing) currentUid else null, "typingReplyTo", if (typing) conversationId else null)
                    .await()
            } catch (_: Exception) {}
        }
    }

    val context: Context get() = getApplication()

    /** Messages shown in the open chat before the backend has them; a failed send takes its one out. */
    val messages = mutableStateOf<List<com.drarito.chat.data.model.Message>>(emptyList())

    /** Sends the recorded voice note at [uri] to the open conversation. */
    fun sendVoiceNote(uri: android.net.Uri, durationMs: Long) {
        val pending = com.drarito.chat.data.model.Message(id = "local-${System.currentTimeMillis()}", senderId = currentUid, type = com.drarito.chat.data.model.MessageType.VOICE)
        messages.value = messages.value + pending
        viewModelScope.launch { SendVoiceNoteAction(this@ChatViewModel, uri, (durationMs / 1000).toInt(), pending)() }
    }

    suspend fun uploadAndSendDocumentMessage(uri: android.net.Uri, fileName: String, message: com.drarito.chat.data.model.Message) =
        FileMessageSender(this, uri, fileName, message)

    suspend fun sendVideoMessageWithCompression(uri: android.net.Uri, caption: String?) = SendVideoWork(uri, caption, this)()

    fun voteOnPoll(message: com.drarito.chat.data.model.Message, optionIndex: Int) = voteOnProposal(activeConversationId, message.id, optionIndex)

    /** Sends the picked photo at [uri] to the open conversation. */
    fun sendImageMessage(uri: android.net.Uri) {
        viewModelScope.launch { (chatRepository.uploadImage(activeConversationId, uri) as? com.drarito.chat.data.model.Result.Error)?.let { showError("Couldn't send photo: ${it.message}") } }
    }

    /** Sends [text] in the open conversation as a reply quoting the photo at [imageUrl]. */
    fun sendImageReply(imageUrl: String, text: String) = sendReply(text, "", "", imageUrl, com.drarito.chat.data.model.MessageType.IMAGE.name)

    /** The chat field's text, which [sendMessage] sends to the open conversation. */
    val messageText = mutableStateOf("")

    fun setMessageText(text: String) { messageText.value = text }

    fun sendMessage() = sendMessage(messageText.value)

    fun reportUser(user: User, reporterName: String, reporterPhone: String, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch { ReportUserAction(user.uid, user, this@ChatViewModel, reporterName, reporterPhone, onResult) }
    }

    // Groups.

    fun joinGroup(groupId: String, onJoined: () -> Unit = {}) {
        viewModelScope.launch { JoinGroupJob(this@ChatViewModel, groupId, onJoined)() }
    }

    /** True while a change to a group's members runs. */
    val notificationsEnabled2 = mutableStateOf(false)

    fun setNotificationsEnabled2(enabled: Boolean) { notificationsEnabled2.value = enabled }

    /** True while a group is being created. */
    val _isLoading = mutableStateOf(false)

    fun createGroup(name: String, description: String, category: String, isPrivate: Boolean, memberIds: List<String>, callback: (String?) -> Unit) {
        viewModelScope.launch { createGroupAction(name, description, category, isPrivate, memberIds, callback) }
    }

    fun promoteGroupAdmin(conversationId: String, userId: String) { viewModelScope.launch { promoteAdmin(conversationId, userId) } }

    fun demoteGroupAdmin(conversationId: String, userId: String) { viewModelScope.launch { DemoteAdmin(conversationId, userId, this@ChatViewModel).run() } }

    fun removeGroupMember(conversationId: String, memberId: String) { viewModelScope.launch { RemoveFromGroupWork(conversationId, memberId, this@ChatViewModel)() } }

    /** True while a group photo uploads. */
    val photoUploading = mutableStateOf(false)

    fun setPhotoUploading(uploading: Boolean) { photoUploading.value = uploading }

    /** Sends a poll with [question] and [options] to the open group. */
    fun sendGroupPoll(question: String, options: List<String>) {
        val conversationId = activeConversationId
        if (conversationId.isEmpty()) return
        viewModelScope.launch { PostPoll(this@ChatViewModel, conversationId, question, options).run() }
    }

    /** Starts a space of [durationMinutes]; only a failure is shown. */
    fun createSpace(title: String, description: String, durationMinutes: Long, isPrivate: Boolean) {
        viewModelScope.launch { createSpaceJob(this@ChatViewModel, title, description, durationMinutes, isPrivate) }
    }

    /** The open group's slow mode and announcement-only setting. */
    val slowModeSeconds = mutableStateOf(0)
    val announcementOnly = mutableStateOf(false)

    /** The group invite link last created (CreateInviteAction), whether one is being created, and a failed creation. */
    val inviteUrl = mutableStateOf<String?>(null)
    val inviteLoading = mutableStateOf(false)
    val inviteFailed = mutableStateOf(false)

    fun updateGroupSettings(conversation: Conversation, slowModeSeconds: Int, announcementOnly: Boolean) {
        viewModelScope.launch {
            val token = app.api.TokenRepository.getToken(context).orEmpty()
            updateGroupSettings(this@ChatViewModel, token, conversation.id, slowModeSeconds, announcementOnly)
        }
    }

    /** Messages to send in the open conversation at a time of day, "HH:mm". */
    val scheduledMessages = androidx.compose.runtime.mutableStateListOf<com.drarito.chat.data.model.ScheduleEntry>()

    /** Groups this user deleted, kept out of the list, and the conversations archived. */
    val seenIds = mutableSetOf<String>()
    val archivedConvIds = mutableStateOf<Set<String>>(emptySet())

    fun archiveConversation(conversationId: String) { archivedConvIds.value = archivedConvIds.value + conversationId }

    fun deleteGroup(conversation: Conversation) { viewModelScope.launch { deleteGroupCoroutine(this@ChatViewModel, conversation.id) {} } }

    // Status.

    /** True while a status is being posted. */
    val recording2 = mutableStateOf(false)

    fun setRecording2(posting: Boolean) { recording2.value = posting }

    fun postStatus(text: String, type: com.drarito.chat.data.model.StatusType) {
        viewModelScope.launch { StatusPoster(this@ChatViewModel, text, type) }
    }

    fun recordStatusView(statusId: String) { viewModelScope.launch { RecordStatusView(statusId, this@ChatViewModel).run() } }

    /** True while the assistant is writing its answer. */
    val profileImage = mutableStateOf(false)

    /** Has the assistant answer the open conversation, from its latest messages. */
    suspend fun generateAiReply(newMessages: List<com.drarito.chat.data.model.Message>) = AskAiAssistant(this, activeConversationId).run()

    /** Posts the location as a status. */
    fun shareLocationStatus(latitude: Double, longitude: Double) { viewModelScope.launch { ShareLocationContinuation(this@ChatViewModel, latitude, longitude)() } }

    /** Finds tracks for a status or reel; [onResult] gets whether it worked, why not, and the tracks. */
    fun searchMusic(query: String, onResult: (Boolean, String, List<MusicSearchResult>) -> Unit) {
        viewModelScope.launch { searchMusicTracks(query, onResult) }
    }

    // Feedback.

    /** Opens (true) or closes the rating dialog. */
    fun setEnded(open: Boolean) { showRatingDialog.value = open }

    // Shop, riders and sellers.

    /** True while a rider application is sent. */
    val unreadCount = mutableStateOf(false)
    /** True while the rider's availability is saved. */
    val _isSaving = mutableStateOf(false)

    fun registerAsRider(applicationId: String) {
        viewModelScope.launch { SubmitApplication(this@ChatViewModel, applicationId).run() }
    }

    fun setRiderAvailable(online: Boolean) { viewModelScope.launch { setOnline(online) } }

    fun withdrawRiderApplication() { viewModelScope.launch { WithdrawRiderCoroutine(this@ChatViewModel) } }

    fun withdrawSellerApplication() { viewModelScope.launch { withdrawApplication(this@ChatViewModel) } }

    // Health.

    /** Opens a health savings goal of [amount] naira, with the session's [accessToken]. */
    fun createGoal(accessToken: String, goalName: String, amount: Long) {
        viewModelScope.launch { CreateGoalCoroutine(this@ChatViewModel, accessToken, goalName, amount) }
    }

    /** Ends the health savings goal [goalId]; what it saved goes back to the wallet. */
    fun withdrawGoal(accessToken: String, goalId: Long) { viewModelScope.launch { TopUpWalletCoroutine(this@ChatViewModel, accessToken, goalId) } }

    /** True while a doctor application is being sent. */
    val isSubmitting = mutableStateOf(false)

    fun submitDoctorApplication(firstName: String, lastName: String, licenseNumber: String, licenseType: String) {
        viewModelScope.launch { SubmitApplicationJob(this@ChatViewModel, firstName, lastName, licenseNumber, licenseType).run() }
    }

    fun setDoctorAvailability(available: Boolean) {
        viewModelScope.launch { SetAvailability(this@ChatViewModel, available).run() }
    }

    // Channels.

    /** Posts [postText] to the channel [channelId]. */
    fun postToChannel(channelId: String, postText: String) {
        viewModelScope.launch { PostMessage(this@ChatViewModel, channelId, postText)() }
    }

    // Wallet, shop and health through the wallet backend.

    /** The wallet backend's REST endpoints and callable functions. */
    val callRepo = app.chat.firebase.BackendClient(application)

    /** Whether the wallet has a PIN (null until the backend said), and whether this user is a merchant. */
    val pinState = mutableStateOf<Boolean?>(null)
    val blockedUsers2 = mutableStateOf(false)

    fun setWalletPin(currentPin: String, newPin: String) { viewModelScope.launch { setWalletPinJob(this@ChatViewModel, currentPin, newPin) } }

    fun fetchPinStatus() { viewModelScope.launch { FetchPinStatusJob(this@ChatViewModel)() } }

    /** Busy flags of the receipt, purchase, payment, beneficiary and consultation requests. */
    val recording = mutableStateOf(false)
    val typingActive = mutableStateOf(false)
    val videoActive = mutableStateOf(false)
    val notificationsEnabled = mutableStateOf(false)
    val balanceCents = mutableStateOf(false)
    val isSending = mutableStateOf(false)

    fun setRecording(busy: Boolean) { recording.value = busy }

    fun setTypingActive(busy: Boolean) { typingActive.value = busy }

    fun setVideoActive(busy: Boolean) { videoActive.value = busy }

    fun setNotificationsEnabled(busy: Boolean) { notificationsEnabled.value = busy }

    /** Lists a product for sale at [price] naira, with its [emoji] as its picture. */
    suspend fun createListing(title: String, description: String, emoji: String, price: Long, category: String, lat: Double, lng: Double) =
        ListProductCoroutine(this, title, category, description, price, emoji, lat, lng)

    fun resolvePurchaseDispute(disputeId: String, resolution: String, amountKobo: Long?) {
        viewModelScope.launch { resolveDispute(disputeId, resolution, amountKobo) }
    }

    /** True while a seller review is sent; false again once it is in. */
    val reviewLoading = mutableStateOf(false)
    val reviewSubmitted = mutableStateOf(false)

    fun submitReview(sellerUid: String, rating: Int, text: String) { viewModelScope.launch { SubmitReviewJob(rating, sellerUid, text, this@ChatViewModel)() } }

    fun confirmReceipt(productId: String) { viewModelScope.launch { ConfirmReceipt(this@ChatViewModel, productId)() } }

    fun acceptDelivery(productId: String, callback: (Boolean) -> Unit) { viewModelScope.launch { AcceptDelivery(this@ChatViewModel, productId, callback)() } }

    fun buyProduct(product: com.drarito.chat.data.model.Product, callback: (Boolean) -> Unit) {
        viewModelScope.launch { PurchaseProductAction(this@ChatViewModel, product, callback).invoke() }
    }

    fun unblockUser(userId: String, onResult: (Boolean, String) -> Unit) { viewModelScope.launch { UnblockUserAction(onResult, userId, this@ChatViewModel) } }

    /** Sends [amount] naira to [user] with [note] as a transfer the user accepts in their chat; [onResult] gets the chat. */
    fun sendMoney(user: User, amount: Long, note: String, onResult: (String?) -> Unit = {}) { viewModelScope.launch { SendPaymentJob(this@ChatViewModel, user, amount, note, onResult).run() } }

    /** A withdrawal waiting for face verification, and whether its prompt shows. */
    internal val pendingWithdrawal = mutableStateOf<PendingWithdrawal?>(null)
    val withdrawalPrompt = mutableStateOf(false)

    internal fun setCameraState(withdrawal: PendingWithdrawal) { pendingWithdrawal.value = withdrawal }

    fun withdrawToBank(amountNaira: Long, accountNumber: String, bankCode: String, accountName: String = "", pin: String? = null) {
        viewModelScope.launch { WithdrawCoroutine(this@ChatViewModel, amountNaira, accountNumber, bankCode, accountName, null, pin)() }
    }

    /** The admin's beneficiaries, and whether they are loading. */
    val beneficiariesList = androidx.compose.runtime.mutableStateListOf<app.chat.firebase.BackendClient.Beneficiary>()
    val beneficiariesLoading = mutableStateOf(false)

    suspend fun addBeneficiary(userId: String, days: Int, onResult: (Boolean) -> Unit) = addBeneficiaryCoroutine(this, userId, days, onResult)

    fun loadBeneficiaries() { viewModelScope.launch { LoadBeneficiariesJob(this@ChatViewModel).run() } }

    fun removeBeneficiary(userId: String) { viewModelScope.launch { RemoveBeneficiary(this@ChatViewModel, userId).invoke() } }

    fun removeBeneficiaryDone() = loadBeneficiaries()

    /** Reads the conversation list once more. */
    fun refreshChats() {
        viewModelScope.launch { try { conversations.value = chatRepository.observeConversations().first() } catch (_: Exception) {} }
    }

    /** The trial being started and the error of the latest start, by feature. */
    val cacheMap = androidx.compose.runtime.mutableStateMapOf<String, Boolean>()
    val chatStore = androidx.compose.runtime.mutableStateMapOf<String, String?>()

    /** True while a feature's failed charge is being retried. */
    val featureChargeStatus = androidx.compose.runtime.mutableStateMapOf<String, Boolean>()

    fun retrySubscriptionCharge() { viewModelScope.launch { RetrySubscriptionAction(this@ChatViewModel)() } }

    fun startChatTrial() { viewModelScope.launch { StartTrial("chat", this@ChatViewModel)() } }

    fun completeConsultation(consultationId: String) { viewModelScope.launch { completeConsultationJob(consultationId) } }

    fun requestConsultation(symptoms: String, specialty: String, onResult: (String) -> Unit) {
        viewModelScope.launch { RequestConsultation(this@ChatViewModel, symptoms, specialty, onResult).run() }
    }

    // Group treasury.

    /** The group whose treasury sheet is open, its treasury, and the sheet's busy flag, error and KYC prompt. */
    val draftLive = mutableStateOf("")
    val treasuryInfo = mutableStateOf<app.api.TreasuryInfo?>(null)
    val isCameraOn = mutableStateOf(false)
    val error = mutableStateOf<String?>(null)
    val kycRequired = mutableStateOf(false)

    fun setStatusText2(message: String?) { error.value = message }

    fun showMessageText(message: String) = showError(message)

    /** Reads the open group's treasury again. */
    fun loadTreasury() {
        val token = xmppToken() ?: return
        viewModelScope.launch { translateMessageJob2(token, this@ChatViewModel, draftLive.value) }
    }

    // The health subscription.

    /** The health (telemedicine) subscription, whether its free trial is still there, and the busy flags of its calls. */
    val healthSubscription = mutableStateOf<com.drarito.chat.data.model.FeatureSubscription?>(null)
    val trialAvailable = mutableStateOf(false)
    val trialInProgress = mutableStateOf(false)
    var isFetchingProfile = false
    val isSyncing = mutableStateOf(false)

    fun setSyncing(syncing: Boolean) { isSyncing.value = syncing }

    fun toFeatureSubscription(sub: app.api.Subscription) = com.drarito.chat.data.model.FeatureSubscription(
        uid = currentUid, feature = "health", status = if (sub.status == "trialing") "trial" else sub.status, priceKobo = sub.priceKobo,
        trialEndsAtMillis = if (sub.status == "trialing") sub.currentPeriodEndMillis else 0L, currentPeriodEndMillis = sub.currentPeriodEndMillis,
    )

    /** Keeps the last subscription read, for a start without the backend. */
    fun cacheHealthSubscription(sub: com.drarito.chat.data.model.FeatureSubscription?, trialAvailable: Boolean) {
        getApplication<Application>().getSharedPreferences("drarito_prefs", 0).edit()
            .putString("health_subscription_status", sub?.status).putBoolean("health_trial_available", trialAvailable).apply()
    }

    /** Starts the health trial; [onResult] gets whether it started. */
    fun refreshSubscription(silent: Boolean = false, onResult: ((Boolean) -> Unit)? = null) {
        val token = xmppToken() ?: return
        setSyncing(true)
        viewModelScope.launch { startTrial(token, silent, onResult) }
    }

    /** Reads the profile and the health subscription again. */
    fun syncProfile() {
        loadProfile(true)
        val token = xmppToken() ?: return
        isFetchingProfile = true
        viewModelScope.launch { SubscriptionUpdateJob(token, this@ChatViewModel)() }
    }

    // Read receipts.

    /** The peers this user sends no read receipts to. */
    val readReceiptSettings = mutableStateOf<Set<String>>(emptySet())

    // Reels.

    /** The reel feed, and the reel being posted: its percent (null when none), whether it stalled, and when it last moved. */
    val reels = kotlinx.coroutines.flow.MutableStateFlow<List<Reel>>(emptyList())
    val _isUploading = mutableStateOf(false)
    val reelUploadProgress = mutableStateOf<Int?>(null)
    val reelUploadStalled = mutableStateOf(false)
    val uploadProgressUpdatedAt = mutableStateOf(0L)

    fun setUploadPaused(paused: Boolean) { reelUploadStalled.value = paused }

    /** Shows the reel upload's [text] and [progress] as a notification; [kind] 12 while it runs, 8 once posted, 4 failed. */
    fun showUploadNotification(progress: Int, kind: Int, text: String) {
        val notification = androidx.core.app.NotificationCompat.Builder(context, "drarito_messages")
            .setSmallIcon(android.R.drawable.stat_sys_upload).setContentTitle("drariTo").setContentText(text)
            .setOnlyAlertOnce(true).setOngoing(kind == 12).setProgress(if (kind == 12) 100 else 0, progress, false).build()
        androidx.core.app.NotificationManagerCompat.from(context).notify(REEL_UPLOAD_NOTIFICATION_ID, notification)
    }

    /** Posts the picked video as a reel for a day, with its song. */
    fun uploadReel(uri: android.net.Uri, caption: String, musicName: String, musicUrl: String) {
        viewModelScope.launch { ReelUploader(this@ChatViewModel, uri, currentUid, caption, musicName, musicUrl, 1) { _, message -> showError(message) }.upload() }
    }

    /** Reshares [reel] as this user's own, or updates the copy shared before. */
    fun shareReel(reel: Reel) {
        viewModelScope.launch { ShareReelRoutine(currentUid, reel, reel.musicName, reel.musicUrl, reel.filterId, reel.originalVolume, reel.musicVolume, this@ChatViewModel).run() }
    }

    // Spaces.

    /** This user's role in the joined space ("host" or "listener", null when in none), the space, and whether the join runs. */
    val callSession = mutableStateOf<String?>(null)
    val callStatus = mutableStateOf<com.drarito.chat.data.model.Space?>(null)
    val reconnecting = mutableStateOf(false)
    /** Shows the joined space's messages. */
    var listenJob: Job? = null

    fun setReconnecting(joining: Boolean) { reconnecting.value = joining }

    /** Leaves the space's audio and forgets the space. */
    fun resetCallSession() {
        listenJob?.cancel()
        listenJob = null
        callManager.leaveChannel()
        callSession.value = null
        callStatus.value = null
    }

    /** The host ends the joined space; anyone else leaves it. */
    fun leaveSpace(hosting: Boolean) {
        val space = callStatus.value
        if (!hosting) resetCallSession()
        else if (space != null && space.hostUid == currentUid) viewModelScope.launch { SpaceUpdate(this@ChatViewModel, space).run() }
    }

    // ── State and actions of the drawer and the bank withdrawal form (ui2's ProfileScreen) ──

    /** Night mode turns auto, on, off in turn, and is kept. */
    fun cycleNightMode() { app.chat.AppSettings.setNightMode(app.chat.NightMode.toggleNightModeSetting()) }

    /** Whether the translation settings and the about page were asked for. */
    val translationSettingsShown = mutableStateOf(false)
    val aboutShown = mutableStateOf(false)

    fun openTranslationSettings() { translationSettingsShown.value = true }

    fun showAbout() { aboutShown.value = true }

    /** The name the bank gives the typed account, or why it could not be found. */
    val resolvedAccountName = mutableStateOf<String?>(null)
    val accountLookupError = mutableStateOf<String?>(null)

    fun clearAccountLookup() { resolvedAccountName.value = null; accountLookupError.value = null }

    /** The wallet balance in kobo, and whether a withdrawal runs. */
    val walletBalance: Long get() = lastSeenMillis.value
    val isWithdrawing: Boolean get() = videoActive.value

    /** Withdraws to the resolved account with the PIN this phone holds (walletPin); [onSubmitted] runs once the request is through. */
    fun withdrawToBank(amountNaira: Long, accountNumber: String, bankCode: String, onSubmitted: () -> Unit) {
        viewModelScope.launch {
            WithdrawCoroutine(this@ChatViewModel, amountNaira, accountNumber, bankCode, resolvedAccountName.value.orEmpty(), null, walletPin.value)()
            onSubmitted()
        }
    }

    /** Drops the signed-in user's chats and profile at sign-out, so the next sign-in starts afresh. */
    fun resetChatState() {
        conversationsJob?.cancel()
        conversationsJob = null
        conversations.value = emptyList()
        signedInUserState.value = null
        activeConversationId = ""
    }

    init {
        // Off the main thread, so that its minute-long waits never keep the UI from idling.
        viewModelScope.launch(Dispatchers.Default) { MedicationReminderLoop(this@ChatViewModel).run() }
        viewModelScope.launch(Dispatchers.Default) { scheduledMessageLoop() }
    }

    // The doctors' roster.

    /** The roster's doctors that the signed-in user may book (LoadReviewsJob), and whether the latest booking was refused for want of the plan. */
    val doctors = mutableStateOf<List<app.api.Doctor>>(emptyList())
    val subscriptionRequiredState = mutableStateOf(false)

    /** Books [doctor] from the doctors' list; the fee is held until the consultation ends. */
    fun bookConsult(doctor: app.api.Doctor) {
        val token = xmppToken() ?: return showError("Not signed in")
        viewModelScope.launch { bookConsultation(token, doctor.doctorUid, doctor.feeKobo, doctor.name) }
    }

    /** Reads the wallet again once a booking has held a fee. */
    fun syncStatuses() = refreshWallet(true)

    /** Whether the latest SOS failed; cleared as a new one starts (LocationPermissionCallback). */
    val sosFailedState = mutableStateOf(false)

    /** The admin dashboard's transaction search: whether it runs, and the searched user's transactions (the operators' ledger). */
    val isSearchingTransactions = mutableStateOf(false)
    val searchedTransactions = mutableStateOf<List<JSONObject>>(emptyList())

    fun searchTransactions(userId: String) {
        isSearchingTransactions.value = true
        viewModelScope.launch {
            try {
                val arr = requestJson("wallet/admin/financial/user/$userId").optJSONArray("transactions") ?: org.json.JSONArray()
                searchedTransactions.value = (0 until arr.length()).map { arr.getJSONObject(it) }
            } catch (e: Exception) {
                showError("Couldn't search: ${e.message}")
            }
            isSearchingTransactions.value = false
        }
    }

    companion object {
        private const val REEL_UPLOAD_NOTIFICATION_ID = 4201

        /** Keeps [reels] for the next start (as loadReelsCache reads them) and shows them in the feed. */
        @JvmStatic
        fun cacheReels(reels: List<Reel>, viewModel: ChatViewModel) {
            viewModel.reels.value = reels
            val arr = org.json.JSONArray(reels.map {
                JSONObject(it.toMap() - "createdAt" - "expiresAt").put("createdAtMs", it.createdAt.toDate().time).put("expiresAtMs", it.expiresAt.toDate().time)
            })
            viewModel.getApplication<Application>().getSharedPreferences("drarito_reels_cache", 0).edit().putString("reels_json", arr.toString()).apply()
        }

        /** The ringback tone that plays, null when silent. */
        private var ringback: android.media.ToneGenerator? = null

        fun stopRingback() {
            ringback?.release()
            ringback = null
        }

        /** Call signals that come by push (DrariToMessagingService), beside the call socket's. */
        val callSignals = kotlinx.coroutines.flow.MutableSharedFlow<app.assistant.CallSignal>(extraBufferCapacity = 64)

        /** A push or a notification action changed chats or the wallet: the app refreshes. */
        val notificationEvents = kotlinx.coroutines.flow.MutableSharedFlow<Unit>(extraBufferCapacity = 16)

        fun callDocument(callId: String): DocumentReference =
            FirebaseFirestore.getInstance().collection("calls").document(callId)

        /** The group call of a group_calls document. */
        fun parseGroupCallInfo(doc: DocumentSnapshot): GroupCallInfo = GroupCallInfo(
            id = doc.id,
            groupConversationId = doc.getString("groupConversationId") ?: "",
            groupName = doc.getString("groupName") ?: "",
            startedByUid = doc.getString("startedByUid") ?: "",
            startedByName = doc.getString("startedByName") ?: "",
            channelName = doc.getString("channelName") ?: "",
            type = if (doc.getString("type") == "video") CallKind.VIDEO else CallKind.AUDIO,
            status = doc.getString("status") ?: "",
            participantStatuses = (doc.get("participantStatuses") as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value.toString() } ?: emptyMap(),
            createdAtMillis = doc.getLong("createdAtMillis") ?: 0L
        )
    }

    /** Posts [video] with its song, live for [expiryFilter] days, as uploadReel does; [onResult] gets whether it worked and the message. */
    fun postStatusWithMusic(video: android.net.Uri, caption: String, music: String, musicUrl: String, expiryFilter: Int, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch { ReelUploader(this@ChatViewModel, video, currentUid, caption, music, musicUrl, expiryFilter, onResult).upload() }
    }

    /** Starts the local store's call and conversation sync (the name the refresh and resume jobs call). */
    fun startConversationsSync() { openChatSession()?.startCallAndConversationSync() }

    /** Starts the local store's contacts (users) sync (the name the refresh and session jobs call). */
    fun startContactsSync() { openChatSession()?.startUserSync() }

    /** The open chat's selection mode (the message menu's Select), and the ids of the messages picked in it. */
    val isSelectionMode = mutableStateOf(false)
    val selectedMessageIds = androidx.compose.runtime.mutableStateListOf<String>()

    /** The id of the message that the message menu's Edit picked, or null. */
    val editingMessageId = mutableStateOf<String?>(null)

    fun editMessage(messageId: String) { editingMessageId.value = messageId }

    /** Whether the app locks behind the biometric prompt (drarito_prefs' biometric_lock_enabled, on unless turned off). */
    val biometricLockEnabled = mutableStateOf(getApplication<Application>().getSharedPreferences("drarito_prefs", 0).getBoolean("biometric_lock_enabled", true))

    fun setBiometricLockEnabled(context: android.content.Context, enabled: Boolean) {
        context.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("biometric_lock_enabled", enabled).apply()
        biometricLockEnabled.value = enabled
    }

    /** The pay QR dialog's error flag. */
    val hasError = mutableStateOf(false)

    /** Whether this user muted the chat with [uid] (its conversation's mutedBy, as muteConversation writes it). */
    fun isConversationMuted(uid: String) = conversations.value.any { !it.isGroup && uid in it.participantIds && (it.mutedBy[currentUid] ?: 0L) > System.currentTimeMillis() }

    /** The chats this user pinned (peer uid to when) and the users they blocked; the chat menu's labels read them. */
    val pinnedChats = mutableStateOf<Map<String, Long>>(emptyMap())
    val blockedUsersStore = mutableStateOf<Set<String>>(emptySet())

    /** The wallet PIN kept on this phone (drarito_prefs' wallet_pin), as WalletPinLoader read it. */
    val walletPin = mutableStateOf("")

    /** Whether the open chat's message state holds a pinned message, and the join flag beside it; MessageStateSyncJob sets both. */
    @JvmField val pinnedMessage = mutableStateOf(false)
    @JvmField var joinInProgress = false

    /** Set once InitOnceJob has started the signed-in user's collector (CollectStatusJob2), so it starts once. */
    @JvmField var rejoinPending = false

    /** The user's dedicated account, as LoadStatusWork fetched it (null while there is none). */
    val profileLoaded = mutableStateOf<app.chat.firebase.BackendClient.PsaAccountResult?>(null)

    /** Set while CreateAccountJob opens the dedicated account. */
    val isSpeakerLive = mutableStateOf(false)
}
