/*
 * Each list from ableToChatInMessages replaces local messages that share an id, keeps local ones
 * it lacks, and publishes everything newest first by timestamp seconds.
 */
package app.chat.viewmodel

internal suspend fun ChatViewModel.observeChat() {
    chatRepository.ableToChatInMessages.collect { firestoreList ->
        val existingMessages = (messages.value ?: emptyList()).filter { local ->
            !firestoreList.any { it.id == local.id }
        }
        val freshMessages = (firestoreList + existingMessages)
            .sortedByDescending { it.timestamp.seconds }
        messages.value = freshMessages
    }
}
