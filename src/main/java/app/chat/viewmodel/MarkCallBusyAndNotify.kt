package app.chat.viewmodel

import com.drarito.chat.data.model.CallInfo
import kotlinx.coroutines.tasks.await

/**
 * Tell the caller it's busy: write the call status, then pass it on through the open session,
 * if there is one.
 */
internal class MarkCallBusyAndNotify(private val viewModel: ChatViewModel, private val call: CallInfo) {
    suspend operator fun invoke() {
        try {
            // The status write comes first; if it throws, the open session is never told and the
            // error is dropped.
            ChatViewModel.callDocument(call.id).update("status", "busy").await()
            viewModel.openChatSession()?.updateCallStatus(call.id, "busy")
        } catch (_: Exception) { /* best effort */ }
    }
}
