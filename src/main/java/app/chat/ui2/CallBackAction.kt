package app.chat.ui2

import androidx.compose.runtime.MutableState
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.User

/** A call row's Call back: the shown call is let go and [callback] calls [user] again as in [call]. */
class CallBackAction(
    private val callback: (User, CallInfo) -> Unit,
    private val user: User,
    private val call: CallInfo,
    private val callState: MutableState<CallInfo?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        callState.value = null
        callback(user, call)
    }
}
