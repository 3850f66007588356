package app.chat.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

class ScreenTransitionSpec(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kind 5 runs for 150 and kinds 16 and 27 for 300. The listed kinds fade out at 200, and every
     * other kind fades in at 200.
     */
    override fun invoke(p1: Any?): Any? {
        p1 as AnimatedContentTransitionScope<*>
        return when (kind) {
            5 -> fadeOut(tween(150))
            16 -> fadeIn(tween(300))
            27 -> fadeOut(tween(300))
            1, 3, 6, 8, 10, 12, 14, 17, 19, 21, 23, 25, 28 -> fadeOut(tween(200))
            else -> fadeIn(tween(200))
        }
    }
}
