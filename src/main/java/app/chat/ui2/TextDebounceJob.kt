package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.DelayedHideWork
import app.chat.viewmodel.GenerateSummaryAction
import app.chat.viewmodel.TranslateTextJob
import com.drarito.chat.data.model.NigerianLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits 120 ms, then acts only when the text differs from getLastTranslatedText().
 */
class TextDebounceJob(
    private val viewModel: ChatViewModel,
    private val textState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(120L)
        val current = viewModel.getLastTranslatedText()
        if (current != textState.value) {
            val state = textState
            val newText = state.value
            viewModel.setCallTitle(newText)
            if (viewModel.getActiveConversationId().length > 0) {
                if (newText.length > 0) {
                    viewModel.sendTypingStatus(viewModel.getActiveConversationId(), true)
                    // Each non-empty change restarts DelayedHideWork, so only the latest one keeps
                    // running.
                    viewModel.callJob?.cancel()
                    viewModel.callJob = viewModel.viewModelScope.launch(block = DelayedHideWork(viewModel, null))
                } else {
                    // Empty text stops typing status at once.
                    viewModel.callJob?.cancel()
                    viewModel.sendTypingStatus(viewModel.getActiveConversationId(), false)
                }
            }

            viewModel.sendJob?.cancel()
            viewModel.sendJob = viewModel.viewModelScope.launch(block = GenerateSummaryAction(null, newText, viewModel))

            // With NONE the translation is cleared instead of requested.
            if (viewModel.getBlockedMessageId() == NigerianLanguage.NONE) {
                viewModel.typingJob.value = ""
            } else {
                viewModel.batchSendJob?.cancel()
                viewModel.batchSendJob = viewModel.viewModelScope.launch(block = TranslateTextJob(null, newText, viewModel))
            }
        }
    }

}
