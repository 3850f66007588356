/*
 * Collects the repository's reviews snapshots into a ConversationCollector bound to this view
 * model.
 */
package app.chat.viewmodel

class ObserveUserProfile(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        reviewsSnapshotsOf(viewModel.chatRepository).collect(ConversationCollector(viewModel))
    }
}
