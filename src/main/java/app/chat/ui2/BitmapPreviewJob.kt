/*
 * Wires a preview bitmap's pan, zoom and rotation handling to Compose transform gestures. run
 * builds a single BitmapPanZoom from the stored rotation, offsets, zoom and both shared states,
 * then suspends in detectTransformGestures, which calls it on every gesture update.
 */
package app.chat.ui2

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class BitmapPreviewJob(
    private val rotation: Float,
    private val offsetX: Float,
    private val bitmap: Bitmap,
    private val zoom: Float,
    private val offsetY: Float,
    private val offsetState: MutableState<Float>,
    private val zoomState: MutableState<Float>,
) {

    /** Feeds the transform gestures of the preview into [BitmapPanZoom]. */
    suspend fun run(scope: PointerInputScope) {
        val pan = BitmapPanZoom(rotation, offsetX, bitmap, zoom, offsetY, offsetState, zoomState)
        scope.detectTransformGestures(onGesture = pan)
    }
}
