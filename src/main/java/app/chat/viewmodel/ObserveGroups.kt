/*
 * Mirrors each followed-channels emission into followedGroups, replacing the previous list.
 */
package app.chat.viewmodel

suspend fun ChatViewModel.observeGroups() {
    chatRepository.getFollowedChannels()
        .collect { groups ->
            followedGroups = groups
        }
}
