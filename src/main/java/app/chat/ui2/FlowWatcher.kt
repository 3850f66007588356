/*
 * Attaches a tap detector to a pointer input scope and passes each tap position to an
 * InputChangeHandler of kind 5 that is bound to the given boolean state.
 */
package app.chat.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.ui.InputChangeHandler

class FlowWatcher(private val state: MutableState<Boolean>) {
    suspend operator fun invoke(scope: PointerInputScope) {
        @Suppress("UNCHECKED_CAST")
        val job = InputChangeHandler(5, state as MutableState<Any?>)
        scope.detectTapGestures(onTap = { job(it) })
    }
}
