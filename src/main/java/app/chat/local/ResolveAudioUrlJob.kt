/*
 * Finds an id for a remote URL and hands it to the remote repository's processResolvedId. It first
 * looks for a local conversation keyed by the current uid and that URL, then asks
 * copyContentToCallTone when no usable id is found.
 */
package app.chat.local

import com.drarito.chat.data.model.Result

class ResolveAudioUrlJob(
    private val repository: ChatRepository,
    private val remoteUrl: String,
) {
    suspend fun run() {
        // A failing DAO lookup counts as "no local id" instead of aborting the job.
        var shopUrl: String? = try {
            repository.conversationDao.findConversation(repository.currentUid, remoteUrl)?.firebaseId
        } catch (e: Exception) {
            null
        }
        // No usable local id: ask the remote repository for one.
        if (shopUrl.isNullOrBlank()) {
            // Any result other than Success leaves the id null, so nothing is processed.
            when (val result = repository.remoteRepository.copyContentToCallTone(remoteUrl)) {
                is Result.Success -> shopUrl = result.data
                else -> {}
            }
        }
        val url = shopUrl
        if (!url.isNullOrBlank()) {
            // Exceptions from this call or from copyContentToCallTone are not caught here; they
            // reach the caller.
            repository.remoteRepository.processResolvedId(url)
        }
    }
}
