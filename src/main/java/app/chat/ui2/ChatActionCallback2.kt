/*
 * Turns a button press into one of two chat actions: muting or unmuting a conversation, or
 * choosing an action for a dialog. Each public constructor fills the same five private fields with
 * a different kind code, and invoke reads that code back to decide how to cast and use the untyped
 * fields. The mute path writes a local mute deadline to shared preferences and then starts the
 * view model's own mute work on the IO dispatcher. The selection path only writes Compose state,
 * so the caller's UI reacts on its next recomposition.
 */
package app.chat.ui2

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared storage for both modes: kind 0 means mute and kind 1 means action selection. The meaning
 * of index, state, target and user depends on kind, so these fields must be built only through the
 * secondary constructors, or the casts in invoke will fail.
 */
class ChatActionCallback2 private constructor(
    private val kind: Int,
    private val index: Int,
    private val state: MutableState<*>,
    private val target: Any?,
    private val user: Any?
) : () -> Unit {

    // Action selection: index picks the action, state receives the action name, target and user are flags set to true
    constructor(
        idx: Int,
        pinState: MutableState<String>,
        pinnedChats: MutableState<Boolean>,
        selectedContact: MutableState<Boolean>
    ) : this(1, idx, pinState, pinnedChats, selectedContact)

    // Mute conversation: hours 0 unmutes, a negative value mutes forever; nowMs is hidden on invoke
    constructor(
        viewModel: ChatViewModel,
        conversation: Conversation,
        hours: Int,
        nowMs: MutableState<Boolean>
    ) : this(0, hours, nowMs, viewModel, conversation)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any kind other than 0 takes the selection branch.
        when (kind) {
            0 -> {
                // Mute/unmute conversation
                val nowMs = target as ChatViewModel
                val muteHours = user as Conversation
                val currentViewModel = state as MutableState<Boolean>
                val currentHours = index
                val isMuted = false
                // Setting the state to false before any other work hides the caller's UI right
                // away, even if saving or muting takes longer.
                currentViewModel.value = isMuted
                val muteMs = currentHours
                val prefsKey = muteHours.id
                // Mode 0 is Context.MODE_PRIVATE. The edit is applied at once on the calling
                // thread, before the background mute starts.
                val editor = nowMs.getApplication<Application>().getSharedPreferences("drarito_prefs", 0).edit()
                // Example: hours 8 gives the current time plus 8 × 3,600,000 = 28,800,000 ms. The
                // multiplication is done in Long, so large hour values do not overflow an Int.
                val untilMs = when {
                    muteMs == 0 -> 0L
                    muteMs < 0 -> Long.MAX_VALUE
                    else -> System.currentTimeMillis() + muteMs * 3600000L
                }
                // The key combines the view model's currentUid with the conversation id, so each
                // signed-in user keeps separate mute deadlines on the same device.
                editor.putLong("muted_conv_${nowMs.currentUid}_$prefsKey", untilMs).apply()
                nowMs.viewModelScope.launch(Dispatchers.IO) {
                    // Receives the raw hour count, not the computed deadline, so it works from the
                    // same 0 / negative / positive rule separately.
                    nowMs.muteConversation(muteHours, currentHours)
                }
                // Goes through showError even on success. The text depends only on whether the
                // deadline is 0, so any negative or positive hour count shows "muted".
                nowMs.showError(if (untilMs == 0L) "Notifications unmuted" else "Notifications muted")
            }
            else -> {
                // Indexes 0, 1 and 3 write an action name and raise the target flag. Index 2
                // raises only the user flag. Any other index does nothing.
                when (index) {
                    0 -> {
                        (state as MutableState<String>).value = "add"
                        (target as MutableState<Boolean>).value = true
                    }
                    2 -> {
                        (user as MutableState<Boolean>).value = true
                    }
                    1 -> {
                        (state as MutableState<String>).value = "send"
                        (target as MutableState<Boolean>).value = true
                    }
                    3 -> {
                        (state as MutableState<String>).value = "withdraw"
                        (target as MutableState<Boolean>).value = true
                    }
                }
            }
        }
    }
}
