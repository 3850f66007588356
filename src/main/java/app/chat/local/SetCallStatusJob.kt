/*
 * Calls the remote repository's setMessageReaction with the call id and uid, silently dropping any
 * exception it throws.
 */
package app.chat.local

class SetCallStatusJob(
    private val repository: ChatRepository,
    private val callId: String,
    private val uid: String,
) {
    suspend fun run() {
        try { repository.remoteRepository.setMessageReaction(callId, uid) } catch (_: Exception) {}
    }
}
