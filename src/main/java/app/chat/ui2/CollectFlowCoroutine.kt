/*
 * Attaches tap detection to a pointer scope and mirrors the gesture into shared state.
 */
package app.chat.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input: handles long press, press and tap gestures. */
class CollectFlowCoroutine(
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : (suspend (PointerInputScope) -> Unit) {
    override suspend fun invoke(scope: PointerInputScope) {
        // Loading is true while a press is held. tryAwaitRelease returns on release or
        // cancellation, so the flag is reset either way. A completed tap also clears the error.
        scope.detectTapGestures(
            onLongPress = IdKeySelector(26),
            onPress = {
                loading.value = true
                tryAwaitRelease()
                loading.value = false
            },
            onTap = { error.value = null },
        )
    }
}
