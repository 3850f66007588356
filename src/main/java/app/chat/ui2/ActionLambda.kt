/*
 * Implements a no-argument click action that, by index, either accepts a pending request for
 * callId and flips two UI states, or checks the entered text and submits a seller review on the
 * view model's coroutine scope.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

class ActionLambda(
    val viewModel: ChatViewModel,
    val callId: String,
    val answerState: MutableState<Any>,
    val textState: MutableState<Any>,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                viewModel.acceptPendingRequest(callId)
                answerState.value = true
                textState.value  = false
            }
            else -> {
                // Any index other than 0 needs answerState to hold a Number and textState a
                // String, or these casts throw.
                val rating = (answerState.value as Number).toInt()
                val text  = (textState.value as String).trim()
                if (text.isBlank()) {
                    viewModel.showError("Say a little about your experience first")
                    return
                }
                viewModel.viewModelScope.launch {
                    viewModel.submitReview(sellerUid = callId, rating = rating, text = text)
                }
            }
        }
    }
}
