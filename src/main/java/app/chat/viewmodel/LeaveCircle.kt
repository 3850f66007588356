package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

suspend fun ChatViewModel.leaveCircle(groupId: String) {
    setLocationVisible(true)
    try {
        callRepo.requestJson("/ajo/$groupId/leave", "POST")
        showError("You've left the circle")
        refreshChats2()
    } catch (e: Exception) { MiscHelpers.sendMessage("Couldn't leave: ", e.message, this) }
    setLocationVisible(false)
}
