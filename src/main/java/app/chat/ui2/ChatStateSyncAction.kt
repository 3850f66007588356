package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class ChatStateSyncAction(
    val viewModel: ChatViewModel,
    val state: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The state is replaced only when the draft differs. The value written is read from draftState
     * a second time, not taken from draftText.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val draftText = viewModel.draftState.value
        val quickReactions = quickReactionEmojis
        if (draftText != state.value) {
            state.value = viewModel.draftState.value
        }
    }
}
