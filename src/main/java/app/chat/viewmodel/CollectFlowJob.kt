/*
 * Builds a PendingSellersWatcher on the chat repository, passes it through f, and collects the
 * result with FlowCollectorAction.
 */
package app.chat.viewmodel

import app.chat.firebase.PendingSellersWatcher
import C8.f

class CollectFlowJob(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        f(PendingSellersWatcher(viewModel.chatRepository)).collect(FlowCollectorAction(viewModel, 26))
    }
}
