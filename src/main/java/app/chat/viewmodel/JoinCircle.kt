package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

suspend fun ChatViewModel.joinCircle(groupId: String) {
    setLocationVisible(true)
    try {
        callRepo.joinCircle(groupId)
        showError("✅ You've joined the circle")
        // Refresh runs only after a successful join, so a failed join leaves the chat list as it
        // was.
        refreshChats2()
    } catch (e: Exception) { MiscHelpers.sendMessage("Couldn't join: ", e.message, this) }
    setLocationVisible(false)
}
