/*
 * Wires a drag gesture on the pointer scope into three handler objects that share the lock state;
 * drag moves also get the X and Y limits, phase and countdown, and drag end gets onFrame.
 */
package app.chat.ui2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.common.StateCallbacks

internal suspend fun faceCaptureCoroutine(scope: PointerInputScope, lock: MutableState<Boolean>, onFrame: () -> Unit, limitX: Float, limitY: Float, phase: MutableState<Int>, countdown: MutableState<Any?>) {
    scope.detectDragGestures(
        onDragStart = StateCallbacks(6, lock),
        onDragEnd = DragEndAction(onFrame, lock, 0),
        onDrag = DragMoveAction(limitX, limitY, lock, phase, countdown, 0),
    )
}
