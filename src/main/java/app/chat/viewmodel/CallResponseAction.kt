/*
 * Sends the user's answer to a call on a consult request from the IO dispatcher, then reports the
 * outcome through the shared ChatViewModel. On success it shows fallbackMessage and resyncs
 * statuses. When an XMPP token is available, it also reloads the list in the background. On error
 * it shows the server's message.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.ApiSuccess
import app.api.FetchConsult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CallResponseAction(
    private val action: String,
    private val callId: String,
    private val viewModel: ChatViewModel,
    private val requestId: Long,
    private val fallbackMessage: String,
) {
    suspend operator fun invoke() {
        // Only the action value sent differs between branches; requestId and callId are passed
        // unchanged.
        val result = when (action) {
            "complete" -> withContext(Dispatchers.IO) {
                FetchConsult(request = requestId, action = "complete", callId = callId)
            }
            "cancel" -> withContext(Dispatchers.IO) {
                FetchConsult(request = requestId, action = "cancel", callId = callId)
            }
            "accept" -> withContext(Dispatchers.IO) {
                FetchConsult(request = requestId, action = "accept", callId = callId)
            }
            // Any other action is sent as a decline.
            else -> withContext(Dispatchers.IO) {
                FetchConsult(request = requestId, action = "decline", callId = callId)
            }
        }

        when (result) {
            is ApiSuccess -> {
                viewModel.showError(message = fallbackMessage)
                viewModel.syncStatuses()
                val token = viewModel.xmppToken()
                if (token != null) {
                    // Launched in viewModelScope instead of awaited, so the list reload runs on
                    // its own and does not delay clearing the busy flag below.
                    viewModel.viewModelScope.launch { LoadListJob(token = token, viewModel = viewModel)() }
                }
            }
            is ApiError -> viewModel.showError(result.message)
        }
        // Runs after either result branch, ending the busy state once the response has been
        // handled.
        viewModel.setBusy(false)
    }
}
