package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the viewers of [statusItem] when [resetOnly] is set. Otherwise records a
 * view of another user's status and stores the value fetched for `statusId`
 * in [targetState].
 */
class LoadStatusLambda(
    private val resetOnly: Boolean,
    private val viewModel: ChatViewModel,
    private val statusItem: StatusPost,
    private val targetState: MutableState<String>
) {
    suspend fun invoke() {
        val statusId = statusItem.id
        // In reset mode only viewers are loaded, and targetState is left untouched.
        if (resetOnly) {
            viewModel.loadStatusViewers(statusId)
            return
        }
        val uid = statusItem.user.uid
        // Only record a view for someone else's status.
        if (statusId.isNotBlank() && viewModel.getCurrentUid().isNotBlank() && uid != viewModel.getCurrentUid()) {
            // The view is recorded in a separate coroutine that is not awaited, so the fetch below
            // does not wait for it.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                viewModel.recordStatusView(statusId)
            }
        }
        // fetchDisplayName is called with the status id.
        val resolved = viewModel.fetchDisplayName(statusId)
        targetState.value = resolved
    }
}
