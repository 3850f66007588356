/*
 * Turns repository updates into a flow and hands each emission to a MessageListCollector for the
 * view model.
 */
package app.chat.viewmodel

import app.chat.firebase.UpdatesWatcher
import kotlinx.coroutines.flow.callbackFlow

internal class CollectUpdates(
        internal val viewModel: ChatViewModel,
    ) {
    suspend fun run() {
        callbackFlow(UpdatesWatcher(viewModel.chatRepository)).collect(MessageListCollector(viewModel, 27))
    }
}
