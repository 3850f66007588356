/*
 * Collects the current user's conversation list into _conversations and selects the first one
 * whenever nothing is selected yet.
 */
package app.chat.viewmodel

suspend fun ChatViewModel.observeChats() {
            val uid = getCurrentUid()
            // collect suspends here for as long as the flow keeps emitting.
            chatRepository.getAdsByPoster(uid).collect { conversations ->
                _conversations.value = conversations

                // Auto-select first conversation if none selected
                if (_selectedChannelId.value == null && conversations.isNotEmpty()) {
                    selectConversation(conversations.first())
                }
            }

}
