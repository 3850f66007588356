package app.chat.viewmodel

import app.chat.firebase.ChannelsSnapshotCollector
import kotlinx.coroutines.flow.flow

class ObserveWalletFlowCoroutine(private val viewModel: ChatViewModel) {

    suspend operator fun invoke() {
        val repository = viewModel.chatRepository
        val snapshotCollector = ChannelsSnapshotCollector(repository)
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow(snapshotCollector).collect(FlowCollectorAction(viewModel, 12))
    }
}
