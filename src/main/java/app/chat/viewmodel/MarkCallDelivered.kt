/*
 * Stamps the call document with the current epoch milliseconds as the receiver delivery time; any
 * failure is silently ignored.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.CallInfo
import kotlinx.coroutines.tasks.await

internal class MarkCallDelivered(var viewModel: ChatViewModel, var callInfo: CallInfo) {
    suspend operator fun invoke() {
        try {
            viewModel.callDocument(callInfo.id).update("deliveredToReceiverAtMillis", System.currentTimeMillis()).await()
        } catch (ignored: Exception) {
        }
    }
}
