package app.chat.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input block: keeps the loading flag raised while a press is held. */
class SignupFlowCollector(private val loading: MutableState<Boolean>) {
    /**
     * Each press builds a variant 0 toggle, so a cancelled press still lowers the flag.
     */
    suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onPress = { offset ->
                val loadingLambda = LoadingToggleLambda.forState(loading, 0)
                loadingLambda.invoke(this, offset)
            },
        )
    }
}
