/*
 * Returns whatever fileStorage.fetchMessages gives for the conversation, typed only as
 * Serializable.
 */
package app.chat.local

import java.io.Serializable

class FetchClearedAtTimestamp(
    private val owner: ChatRepository,
    private val conversationId: String,
) {
    suspend fun run(): Serializable = owner.fileStorage.fetchMessages(conversationId)
}
