/*
 * Searches the active conversation's messages through the chat session and publishes the matches
 * to _searchResults. A missing session or any Exception yields an empty list, so earlier results
 * are replaced rather than kept.
 */
package app.chat.viewmodel

/** Searches the messages of the active conversation for [query]. */
class LoadListContinuation(
    private val query: String,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        val local =
                try {
                    ((viewModel.openChatSession())?.searchMessages(
                            viewModel.activeConversationId,
                            query
                    ))
                            ?: emptyList()
                } catch (_: Exception) {
                    emptyList()
                }
        viewModel._searchResults.value = local
    }
}
