/*
 * Reacts to a text change after a 120 ms wait. If the text differs from the last text handled, it
 * updates typing status for the active conversation, restarts the summary job, and either clears
 * the draft or restarts translation. Each job it restarts is cancelled first, so the newest text
 * replaces earlier work.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.DelayedHideWork
import app.chat.viewmodel.GenerateSummaryAction
import app.chat.viewmodel.translateText
import com.drarito.chat.data.model.NigerianLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TextDebounceJob(
    private val viewModel: ChatViewModel,
    private val textState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // After the wait, the text is compared with lastTranslatedText. It is stored before any
        // job starts, so a second run with the same text does nothing.
        delay(120L)
        val current = viewModel.lastTranslatedText
        if (current != textState.value) {
            val state = textState
            val newText = state.value
            viewModel.lastTranslatedText = newText
            // Typing status is sent only inside an active conversation. Non-empty text sends true
            // and restarts the DelayedHideWork job, while empty text cancels that job and sends
            // false right away.
            if (viewModel.activeConversationId.length > 0) {
                if (newText.length > 0) {
                    viewModel.sendTypingStatus(viewModel.activeConversationId, true)
                    viewModel.callJob?.cancel()
                    viewModel.callJob = viewModel.viewModelScope.launch { DelayedHideWork(viewModel)() }
                } else {
                    viewModel.callJob?.cancel()
                    viewModel.sendTypingStatus(viewModel.activeConversationId, false)
                }
            }

            viewModel.sendJob?.cancel()
            viewModel.sendJob = viewModel.viewModelScope.launch { GenerateSummaryAction(viewModel, newText)() }

            // With no language selected, draftState is cleared instead of translating.
            if (viewModel.selectedLanguage.value == NigerianLanguage.NONE) {
                viewModel.draftState.value = ""
            } else {
                viewModel.batchSendJob?.cancel()
                viewModel.batchSendJob = viewModel.viewModelScope.launch { viewModel.translateText(newText) }
            }
        }
    }

}
