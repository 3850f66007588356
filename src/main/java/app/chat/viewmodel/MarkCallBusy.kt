/*
 * Sets a call document's status to busy, awaiting the write and dropping any failure, so callers
 * never see an exception from it.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.CallInfo
import kotlinx.coroutines.tasks.await

/**
 * Tell the caller it's busy.
 */
internal class MarkCallBusy(private val viewModel: ChatViewModel, private val call: CallInfo) {
    suspend operator fun invoke() {
        try {
            ChatViewModel.callDocument(call.id).update("status", "busy").await()
        } catch (_: Exception) { /* best effort */ }
    }
}
