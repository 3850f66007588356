package app.chat.ui2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Drag handling for the header: marks the drag as active, moves the offsets within the given
 * bounds and calls [onRelease] when the drag ends.
 */
suspend fun PointerInputScope.detectHeaderDrag(
    isDragging: MutableState<Boolean>,
    onRelease: () -> Unit,
    maxOffsetX: Float,
    maxOffsetY: Float,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>
) {
    detectDragGestures(
        onDragStart = { isDragging.value = true },
        onDragEnd = {
            isDragging.value = false
            onRelease()
        },
        onDragCancel = {
            isDragging.value = false
            onRelease()
        },
        onDrag = { change, dragAmount ->
            if (isDragging.value) {
                // Consuming the change stops parent scrollers and other pointer handlers from also
                // acting on this drag.
                change.consume()
                // The max values must be non-negative, or coerceIn throws. With maxOffsetX 50, the
                // offset stays within -50..50.
                offsetX.value = (offsetX.value + dragAmount.x).coerceIn(-maxOffsetX, maxOffsetX)
                offsetY.value = (offsetY.value + dragAmount.y).coerceIn(-maxOffsetY, maxOffsetY)
            }
        }
    )
}
