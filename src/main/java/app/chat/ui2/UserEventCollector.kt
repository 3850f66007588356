/*
 * Makes the pointer-input block detect taps on the given scope and pass each tap to
 * LazyItemFactory(26).
 */
package app.chat.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class UserEventCollector : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        val onTap = LazyItemFactory(26)
        scope.detectTapGestures(onTap = onTap)
    }
}
