/*
 * Collects a flow built from AdsWatcher over chatRepository into a ConversationCollector
 * constructed with 23, and suspends until collection ends.
 */
package app.chat.viewmodel

import app.chat.firebase.AdsWatcher
import kotlinx.coroutines.flow.flow

class UserFlowCollector(private val viewModel: ChatViewModel) {
    suspend fun run() {
        flow(AdsWatcher(viewModel.chatRepository, null))
            .collect(ChatViewModel.ConversationCollector(viewModel, 23))
    }
}
