/*
 * Writes the current device time in milliseconds to the call document's
 * deliveredToReceiverAtMillis field, ignoring any failure of the update.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.CallInfo
import kotlinx.coroutines.tasks.await

class MarkDeliveredJob(private val call: CallInfo, private val viewModel: ChatViewModel)
{
    suspend operator fun invoke()
    {
        try
        {
            viewModel.callDocument(call.id)
                .update("deliveredToReceiverAtMillis", System.currentTimeMillis()).await()
        }
        catch (_: Exception) { /* best-effort */ }
    }
}
