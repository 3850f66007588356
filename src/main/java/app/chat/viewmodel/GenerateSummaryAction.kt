/*
 * Waits 600 ms, then for text of at least five characters asks generateSaAlSuggestion, on the
 * Default dispatcher, for a suggestion using the current user's name, and writes it to
 * replyToState.
 */
package app.chat.viewmodel

import app.assistant.generateSaAlSuggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val OPENROUTER_API_KEY = "YOUR_OPENROUTER_API_KEY"

class GenerateSummaryAction(private val viewModel: ChatViewModel, private val text: String) {
    suspend operator fun invoke() {
        delay(600) // debounce
        val result = if (text.length >= 5) {
            val user = viewModel.getCurrentUser()
            val vehicle = user?.name ?: ""
            if (OPENROUTER_API_KEY.isNotBlank() && text.length >= 5)
                withContext(Dispatchers.Default) { generateSaAlSuggestion(text, vehicle) }
            else null
        } else null
        // Text shorter than five characters writes null here, so an earlier suggestion is cleared.
        viewModel.replyToState.value = result
    }
}
