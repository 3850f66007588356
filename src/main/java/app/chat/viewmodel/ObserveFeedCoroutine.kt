/*
 * Each feedPosts list replaces local posts that share an id, keeps local ones it lacks, and
 * publishes everything newest first by timestamp seconds.
 */
package app.chat.viewmodel

internal suspend fun ChatViewModel.observeFeed() {
    chatRepository.feedPosts.collect { firestoreList ->
        val existingPosts = (posts.value ?: emptyList()).filter { local ->
            !firestoreList.any { it.id == local.id }
        }
        val freshPosts = (firestoreList + existingPosts)
            .sortedByDescending { it.timestamp.seconds }
        posts.value = freshPosts
    }
}
