/*
 * Flips the follow state: true unfollows, false follows.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

suspend fun ChatViewModel.updateFollowStatus(channelId: String, following: Boolean) {
        val result = if (following) chatRepository.unfollowChannel(channelId)
                     else chatRepository.followChannel(channelId)
        if (result is Result.Error) showError("Couldn't update follow status: ${result.message}")
        // Spaces for the channel reload even when the change fails.
        loadSpaces(channelId)
    }
