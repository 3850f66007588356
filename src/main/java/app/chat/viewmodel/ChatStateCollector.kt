/*
 * Feeds each emission of the repository's ads snapshot state into an AdsSnapshotCollector.
 */
package app.chat.viewmodel

internal class ChatStateCollector(private val viewModel: ChatViewModel) {
    suspend fun collect() {
        viewModel.chatRepository.adsSnapshotState()
            .collect(AdsSnapshotCollector(viewModel, 7))
    }
}
