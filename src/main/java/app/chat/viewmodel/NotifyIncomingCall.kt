/*
 * Calls the notifyIncomingCall HTTPS callable with this callId and suspends until the backend
 * answers.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await

internal class NotifyIncomingCall(
    private val viewModel: ChatViewModel,
    private val callId: String
) {

    suspend fun invoke() {
        try {
            viewModel.functions
                .getHttpsCallable("notifyIncomingCall")
                .call(mapOf("callId" to callId))
                .await()
        } catch (e: Exception) {
            // Any failure is only logged, so invoke() returns normally and the call flow goes on.
            android.util.Log.w("ChatViewModel", "notifyIncomingCall failed (call still proceeds): ${e.message}")
        }
    }
}
