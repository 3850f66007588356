/*
 * Asks the open chat session, if there is one, to remove the call, ignoring any exception.
 */
package app.chat.viewmodel

internal suspend fun removeCallRecord(viewModel: ChatViewModel, callId: String, ownerUid: String) {
    try {
        viewModel.openChatSession()?.removeCall(callId, ownerUid)
    } catch (_: Exception) {
    }
}
