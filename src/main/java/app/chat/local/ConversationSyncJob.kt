package app.chat.local

import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fetches the conversations, waiting at most ten seconds, and saves each one that is not
 * cleared on this device.
 */
class ConversationSyncJob(
    private val chatRepository: ChatRepository
) {

    suspend fun sync() {
        try {
            // The limit is in milliseconds: 10_000L is ten seconds.
            val remote: List<Conversation>? = withTimeoutOrNull(10_000L) {
                FetchCoroutine(chatRepository)(this) as List<Conversation>
            }
            // A null result counts as an empty list, so nothing is saved.
            for (conversation in remote ?: emptyList()) {
                if (!chatRepository.isConversationCleared(conversation)) {
                    chatRepository.saveConversation(conversation)
                }
            }
        } catch (e: Exception) {
            // keep local cache on failure
        }
    }
}
