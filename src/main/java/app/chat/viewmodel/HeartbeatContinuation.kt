/*
 * Marks the user present every 25 seconds until its coroutine is cancelled.
 */
package app.chat.viewmodel

suspend fun ChatViewModel.heartbeat() {
    while (true) {
        kotlinx.coroutines.delay(25_000)
        try { chatRepository.updatePresence(true) } catch (_: Exception) {}
    }
}
