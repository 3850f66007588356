package app.chat.viewmodel

import android.app.Application
import android.content.Context
import app.assistant.CallNotificationManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.GroupCallUiState

/**
 * The app's hub: the state the screens read and the actions they call. The actions live in the
 * files beside this one, as extension functions and coroutine bodies that this class launches.
 */
class ChatViewModel(application: Application) : AndroidViewModel(application) {

    // ── State and actions the screens read ──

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

    init {
        CallNotificationManager.appContext = application
    }

    /** The signed-in user's profile. */
    val signedInUserState = mutableStateOf<User?>(null)

    @get:JvmName("currentUserValue")
    val currentUser: User? get() = signedInUserState.value

    /** The other side of the open one-to-one chat. */
    val selectedUser = mutableStateOf<User?>(null)

    val otherUser: User? get() = selectedUser.value

    fun setSelectedUser(user: User?) { selectedUser.value = user }

    /** The text of the toast pill. */
    val toastMessage = mutableStateOf<String?>(null)

    fun showToast(message: String?) { toastMessage.value = message }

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

    // ── State and actions of the view-model files ──
}
