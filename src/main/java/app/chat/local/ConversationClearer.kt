/*
 * Fills an empty local conversation from its cloud copy: remote messages are fetched within 10
 * seconds, those not after the stored cleared-at time are dropped, the rest are saved through the
 * message DAO, and the conversation summary is rewritten. Exceptions after the peer lookup are
 * swallowed.
 */
package app.chat.local

import com.drarito.chat.data.model.Message
import kotlinx.coroutines.withTimeoutOrNull
import mapping.toLocalMessage

class ConversationClearer(
    private val repository: ChatRepository,
    private val conversationId: String,
) {
    suspend fun run() {
        // Called outside the try, so a failure here reaches the caller.
        val peerUid = repository.findPeerUid(conversationId)
        try {
            val messageDao = repository.messageDao
            val count = messageDao.getMessages(repository.currentUid, conversationId).size
            // Only fill a conversation that has no local messages yet.
            if (count != 0) return
            // A fetch slower than 10 s yields null, which becomes an empty list and an early
            // return.
            var cloudMessages = (withTimeoutOrNull(10000L) {
                FetchClearedAtTimestamp(repository, conversationId).run()
            } as List<Message>?) ?: emptyList()
            val clearedAt = repository.prefs.getLong("cleared_at_${repository.currentUid}_$peerUid", 0L)
            if (clearedAt > 0L) {
                // Timestamps are seconds scaled to millis and must be strictly later: with
                // clearedAt 5000, a message at 5 s is dropped, one at 6 s is kept, and a null
                // timestamp counts as 0.
                cloudMessages = cloudMessages.filter { (it.timestamp?.seconds ?: 0L) * 1000L > clearedAt }
            }
            if (cloudMessages.isEmpty()) return
            cloudMessages.forEach { messageDao.saveMessage(it.toLocalMessage(repository.currentUid, conversationId)) }

            val hiddenIds = repository.loadDeletedForMeIds()
            val lastVisible = cloudMessages
                .filter { !repository.isMessageHidden(it, conversationId, hiddenIds) }
                .maxByOrNull { it.timestamp?.seconds ?: 0L }
            val latest = cloudMessages.maxByOrNull { it.timestamp?.seconds ?: 0L }
            if (latest != null) {
                // Preview and sender come from the newest message not hidden for this user, while
                // time and the delivered and read flags come from the newest overall; if every
                // message is hidden, preview and sender are empty.
                val preview = lastVisible?.let {
                    if (it.text.isBlank()) {
                        when {
                            it.imageUrl.isNotEmpty() -> "\ud83d\udcf7 Photo"
                            it.voiceUrl.isNotEmpty() -> "\ud83c\udf99\ufe0f Voice"
                            it.fileUrl.isNotEmpty() -> "\ud83d\udcce " + it.fileName
                            else -> ""
                        }
                    } else {
                        it.text
                    }
                } ?: ""
                val senderId = lastVisible?.senderId ?: ""
                val lastMillis = (latest.timestamp?.seconds ?: 0L) * 1000L
                repository.conversationDao.updateSummary(repository.currentUid, peerUid, preview, lastMillis, senderId, latest.delivered, latest.read)
            }
        } catch (e: Exception) { }
    }
}
