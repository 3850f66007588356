/*
 * Saves a message to the open chat session, then updates that room's conversation summary with the
 * message text and its timestamp in milliseconds.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Message

suspend fun ChatViewModel.sendMessageAndSummary(roomId: String, message: Message, senderName: String) {
    // An empty room id returns before anything is saved.
    if (roomId.length <= 0) return
    try {
        openChatSession()?.saveMessage(message, roomId)

        // The session is opened again here, and if it is null the summary update is skipped.
        openChatSession()?.let {
            val currentUser = getCurrentUser2()
            it.upsertConversationSummary(
                conversationId = roomId,
                currentUserId = currentUser?.uid,
                lastMessage = message.text,
                lastTimestampMs = message.timestamp.toDate().time
            )
        }
    } catch (_: Exception) {}
}
