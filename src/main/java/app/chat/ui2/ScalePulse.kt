package app.chat.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Pulses [scale] from 0 up to 1.15 and back to 1, then clears [isPulsing] after a short pause.
 */
internal suspend fun ScalePulse(scale: Animatable<Float, *>, isPulsing: MutableState<Boolean>) {
    // Each pulse restarts from 0, even if an earlier one was still running.
    scale.snapTo(0f)
    // It rises for 180ms past the resting size.
    scale.animateTo(1.15f, tween(180))
    // It then settles back to 1 in 90ms.
    scale.animateTo(1f, tween(90))
    // The flag stays set for about 620ms in all, counting both tweens and this pause.
    delay(350L)
    isPulsing.value = false
}
