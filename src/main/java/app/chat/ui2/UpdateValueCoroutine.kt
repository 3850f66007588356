/*
 * Suspending block that scrolls a lazy list to a given index and only then stores a string.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** Scrolls to [index] and then stores [value] in [target]. */
class UpdateValueCoroutine(
   val pagerState: LazyListState,
   val index: Int,
   val value: String,
   val target: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      pagerState.scrollToItem(index)
      // This write happens only after scrollToItem returns, so observers see the list already
      // moved.
      target.value = value
   }
}
