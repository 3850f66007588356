/*
 * Promotes a user to admin in a room, calling setNotificationsEnabled2 with true before the
 * repository call and false after it, and shows the result either way.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

suspend fun ChatViewModel.promoteAdmin(roomId: String, userId: String) {
    setNotificationsEnabled2(true)
    when (val r = chatRepository.promoteAdmin(roomId, userId)) {
        is Result.Success -> showError("✅ Now an admin")
        is Result.Error -> showError("Couldn't promote: ${r.message}")
        else -> {}
    }
    setNotificationsEnabled2(false)
}
