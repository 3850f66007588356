/*
 * Watches transfer status for one key and feeds each update to a TransferStatusCollector for that
 * key; run returns only once the flow completes.
 */
package app.chat.viewmodel

import app.chat.firebase.TransferStatusWatcher
import kotlinx.coroutines.flow.callbackFlow

internal class ObserveSettings(
    private val viewModel: ChatViewModel,
    private val key: String,
) {
    suspend fun run() {
        callbackFlow(TransferStatusWatcher(viewModel.chatRepository, key))
            .collect(TransferStatusCollector(viewModel, key, 0))
    }
}
