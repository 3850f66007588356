/*
 * Routes each AuthOutcome for one fixed conversation to the view model on the main dispatcher.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.AuthOutcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConversationResultHandler(
    private val viewModel: AuthViewModel,
    private val conversationId: String,
    private val mode: Int
) : (AuthOutcome<Unit>) -> Unit {
    override fun invoke(result: AuthOutcome<Unit>) {
        // Mode 0 calls onPrimaryOutcome, and any other value, such as 1, calls onSecondaryOutcome;
        // Main.immediate runs without re-dispatch when already on the main thread.
        when (mode) {
            0 -> viewModel.viewModelScope.launch(Dispatchers.Main.immediate) { viewModel.onPrimaryOutcome(result, conversationId) }
            else -> viewModel.viewModelScope.launch(Dispatchers.Main.immediate) { viewModel.onSecondaryOutcome(result, conversationId) }
        }
    }
}
