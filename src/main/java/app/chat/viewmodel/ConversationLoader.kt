package app.chat.viewmodel

// ─────────────────────────────────────────────────────────────
// UNREAD MESSAGES — mark read when opening
// ─────────────────────────────────────────────────────────────

suspend fun ConversationLoader(conversationId: String, viewModel: ChatViewModel) {
    // Best effort: a failure here doesn't stop the read marking below.
    try { viewModel.openChatSession()?.removeConversation(conversationId) } catch (_: Exception) {}
    // Mark the conversation read; if that fails, nothing else is done
    try { viewModel.chatRepository.markAsRead(conversationId) } catch (_: Exception) { return }
    // Any exception in this block is swallowed, after markAsRead has already succeeded.
    try {
        // Get the other user's UID from the current user or from the loaded conversation
        val otherUid = viewModel.otherUser?.uid ?: run {
            // The conversation list is searched only when the chat's peer is not known.
            viewModel.conversations.value.find { it.id == conversationId }
                ?.otherUid(viewModel.getCurrentUid())
        }
        // Messages are marked read unless the other user is in readReceiptSettings
        val receiptsOn = otherUid == null || !viewModel.readReceiptSettings.value.contains(otherUid)
        // An unknown otherUid (null) still marks the messages read.
        if (receiptsOn) viewModel.chatRepository.markMessagesRead(conversationId)
    } catch (_: Exception) {}
}
