/*
 * Finishes the fade-in of an unread item from its current alpha and reports completion once alpha
 * reaches full opacity.
 */
package app.chat.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun fadeAnim(
    isRead: Boolean,
    alpha: Animatable<Float, *>,
    durationMillis: Int,
    state: MutableState<Boolean>,
    countState: MutableIntState
) {
    if (isRead) return
    // Only the remaining part of the fade is animated
    val d = ((1f - alpha.value) * durationMillis).toInt().coerceAtLeast(0)
    // For example, alpha 0.25 with 400 ms gives d = 300. At full alpha d is 0, so no animation
    // runs.
    if (d > 0) alpha.animateTo(1f, tween(d, easing = LinearEasing))
    // Completion is reported only when alpha has actually reached 1f.
    if (alpha.value >= 1f) onFadeInComplete(state, countState)
}
