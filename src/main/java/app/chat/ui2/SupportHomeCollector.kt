/*
 * Pointer-input block that installs tap detection on a composable and routes long presses, presses
 * and taps to three handlers built from the given states and items.
 */
package app.chat.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.common.SoloAudioState
import app.chat.common.SupportHomeUpdateMarksState

class SupportHomeCollector(
    private val selectedState: MutableState<*>,
    private val queryState: MutableState<*>,
    private val resultState: MutableState<*>,
    private val items: List<*>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps suspending for as long as pointer input is active.
        scope.detectTapGestures(
            onLongPress = GestureCallback(26),
            onPress = SupportHomeUpdateMarksState(selectedState, null, 2),
            onTap = SoloAudioState(items, queryState, resultState, 8)
        )
    }
}
