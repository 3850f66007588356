package app.chat.viewmodel

import kotlinx.coroutines.tasks.await

/**
 * Marks the call document as `missed`. Failures are ignored.
 */
suspend fun ChatViewModel.markCallMissed(callId: String) {
    try {
        // Best-effort write; a failure leaves the status unchanged and is not reported.
        callDocument(callId).update("status", "missed").await()
    } catch (_: Exception) {}
}
