/*
 * Runs ResolveAudioUrlJob for the remote URL with a 6000 ms limit, swallowing every exception,
 * including the timeout's own cancellation exception.
 */
package app.chat.local

import kotlinx.coroutines.withTimeout

class DelayedResolveJob(
    private val repository: ChatRepository,
    private val remoteUrl: String,
) {
    suspend fun run() {
        try {
            withTimeout(6000) {
                ResolveAudioUrlJob(repository, remoteUrl).run()
            }
        } catch (_: Exception) {}
    }
}
