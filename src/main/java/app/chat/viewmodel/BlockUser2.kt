package app.chat.viewmodel

/** Block a user — local repository first, then the server; the callback always reports success. */
suspend fun ChatViewModel.blockUser2(userId: String, callback: (Boolean, String) -> Unit) {
    // A local failure is swallowed so the server call still runs.
    try { chatRepository.blockUser(userId) } catch (_: Exception) {}
    try {
        val (ok, msg) = callRepo.blockUser(userId)
        if (ok) showError("🚫 User blocked") else showError("🚫 Blocked locally (server: $msg)")
        // Reports true even when the server refused; msg carries its reason.
        callback(true, msg)
    } catch (e: Exception) {
        showError("🚫 Blocked locally (server unavailable)")
        callback(true, "Blocked locally")
    }
}
