package app.chat.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the remaining part of the progress animation and then moves to the next item,
 * or clears [selectedItem] after the last one. Does nothing while paused.
 */
class AutoAdvanceCoroutine(
   val progress: Animatable<Float, AnimationVector1D>,
   val durationMillis: Int,
   val items: List<*>,
   val isPaused: MutableState<Boolean>,
   val currentIndex: MutableState<Int>,
   val selectedItem: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // While paused, progress keeps its current value and nothing moves forward.
      if (isPaused.value) {
         return
      }

      // Only the unplayed share of the time is run. For example, progress 0.25 with 4000 ms gives
      // 3000 ms. Progress above 1 is clamped to 0.
      val remaining = ((1.0F - progress.value) * durationMillis).toInt().coerceAtLeast(0)
      if (remaining > 0) {
         progress.animateTo(1.0F, tween(durationMillis = remaining, easing = LinearEasing))
      }

      // Checked again because the animation can stop short of 1.
      if (progress.value >= 1.0F) {
         // An empty list gives 0 < -1, which is false, so the selection is cleared.
         if (currentIndex.value < items.size - 1) {
            currentIndex.value++
            return
         }
         selectedItem.value = null
      }
   }
}
