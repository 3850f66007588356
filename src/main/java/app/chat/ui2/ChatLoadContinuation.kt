/*
 * Suspending pointer-input block that sends long press, press and tap on the target element to
 * three handler objects built from the user list, the selected uid and the trial state.
 */
package app.chat.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.ui.LoadingToggleLambda
import app.chat.local.CallbackDispatcher
import com.drarito.chat.data.model.User

internal class ChatLoadContinuation(
    val userList: MutableState<List<User>>,
    val selectedUid: MutableState<String?>,
    val trialState: D0.d0_2,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps waiting for further gestures, so this call stays suspended until
        // the pointer input is cancelled.
        scope.detectTapGestures(
            onLongPress = SharedLambda(26),
            onPress = LoadingToggleLambda(userList, null, 4),
            onTap = CallbackDispatcher(14, selectedUid, trialState),
        )
    }
}
