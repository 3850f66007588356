package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.state.ListPagerState
import kotlinx.coroutines.CoroutineScope

/** Scrolls to [index] and then stores [value] in [target]. */
class UpdateValueCoroutine(
   val pagerState: ListPagerState,
   val index: Int,
   val value: String,
   val target: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // target is written only after scrollToItem returns.
      pagerState.scrollToItem(index)
      target.value = value
   }
}
