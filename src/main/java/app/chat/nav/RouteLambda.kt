package app.chat.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Transition specs of the navigation graph and the status route's argument; `$id` picks which.
 * Id 27 sets up the optional uid argument; the listed ids fade out, every other id fades in.
 */
class RouteLambda(val `$id`: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (`$id` == 27) {
            p1 as NavArgumentBuilder
            p1.type = NavType.StringType
            p1.nullable = true
            p1.defaultValue = null
            return Unit
        }
        p1 as AnimatedContentTransitionScope<*>
        return when (`$id`) {
            1, 4, 6, 8, 10, 12, 13, 15, 17, 19, 21, 26, 29 -> fadeOut(tween(200))
            else -> fadeIn(tween(200))
        }
    }
}
