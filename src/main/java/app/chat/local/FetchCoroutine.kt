package app.chat.local

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that returns the result of the repository's file storage lookup.
 */
class FetchCoroutine(val chatRepository: ChatRepository) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The scope is unused and the lookup's result is returned as is.
        return chatRepository.fileStorage.getConversations()
    }
}
