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
