/*
 * Calls the remote repository's clearMessageReaction with the call id and uid, silently dropping
 * any exception it throws.
 */
package app.chat.local

class ClearCallStatusJob(
    private val repository: ChatRepository,
    private val callId: String,
    private val uid: String,
) {
    suspend fun run() {
        try { repository.remoteRepository.clearMessageReaction(callId, uid) } catch (_: Exception) {}
    }
}
