/*
 * Collects a flow built from DisputesWatcher over chatRepository into a ConversationCollector
 * constructed with 22, and suspends until collection ends.
 */
package app.chat.viewmodel

import app.chat.firebase.DisputesWatcher
import kotlinx.coroutines.flow.flow

class StatusFlowCollector(private val viewModel: ChatViewModel) {
    suspend fun run() {
        flow(DisputesWatcher(viewModel.chatRepository, null))
            .collect(ChatViewModel.ConversationCollector(viewModel, 22))
    }
}
