/*
 * Shows the incoming-call view and hides the active-call view, but only when the call state is
 * above zero and the active call id matches this call.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.CallInfo

fun updateCallState(
    viewModel: ChatViewModel,
    call: CallInfo,
    showIncomingCall: MutableState<Boolean>,
    showActiveCall: MutableState<Boolean>
) {
    // If either check fails, neither flag is changed.
    if (viewModel.callState.value > 0 && viewModel.activeCallId.value == call.id) {
        showIncomingCall.value = true
        showActiveCall.value = false
    }
}
