/*
 * Stamps the incoming call's Firestore document with the current time as its delivery time. The
 * request must be an IncomingCallSignal; any failure, including a failed cast, is silently
 * swallowed.
 */
package app.chat.viewmodel

import app.assistant.CallSignal
import app.assistant.IncomingCallSignal
import kotlinx.coroutines.tasks.await

internal class MarkDeliveredAction(
    private val viewModel: ChatViewModel,
    private val request: CallSignal
) {
    suspend operator fun invoke() {
        try {
            viewModel.callDocument(
                (request as IncomingCallSignal).messageId
            ).update(
                "deliveredToReceiverAtMillis",
                System.currentTimeMillis()
            ).await()
        } catch (e: Exception) { }
    }
}
