/*
 * Wraps ChannelsSnapshotCollector in a callbackFlow and writes each emitted channel list into
 * viewModel.channels; invoke stays suspended in collect until the flow closes or the calling
 * coroutine is cancelled.
 */
package app.chat.viewmodel

import app.chat.firebase.ChannelsSnapshotCollector
import com.drarito.chat.data.model.Channel
import kotlinx.coroutines.flow.callbackFlow

class ObserveWalletFlowCoroutine(private val viewModel: ChatViewModel) {

    suspend operator fun invoke() {
        val repository = viewModel.chatRepository
        val snapshotCollector = ChannelsSnapshotCollector(repository)
        callbackFlow<List<Channel>> { snapshotCollector(this) }.collect { viewModel.channels.value = it }
    }
}
