package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Reel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View-count side effect for a displayed reel.
 *
 * Usage:
 *   ```kotlin
 *   ReelViewCoroutine(viewModel, displayedReel).launchView()
 *   ```
 */
class ReelViewCoroutine(
    private val viewModel: ChatViewModel,
    private val reel: Reel,
) {
    /**
     * Fire the view-count increment if the ViewModel has a non-blank uid.
     * Runs on the ViewModel's scope with Dispatchers.IO so the call doesn't
     * block the caller.
     */
    fun launchView() {
        val reelId = reel.id
        // A blank uid means no coroutine is launched and the count is not touched.
        if (viewModel.getCurrentUid().isNotBlank()) {
            // Runs on viewModelScope, so it is cancelled if the ViewModel is cleared first.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.incrementReelViewCount(reelId)
            }
        }
    }
}
