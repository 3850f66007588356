package app.chat.viewmodel

/** Sends through the media, reply or plain text path, as the flags select. */
suspend fun ChatViewModel.submitContribution(
    hasMedia: Boolean,
    conversationId: String,
    mediaUrl: String?,
    mediaType: String?,
    timestamp: Long,
    isReply: Boolean,
    text: String,
    replyToId: String,
    replyToText: String,
    replyToSender: String,
    replyToType: String
) = if (hasMedia) {
    // Media takes precedence over the reply flag; with hasMedia true, a null mediaUrl or mediaType
    // throws here.
    chatRepository.sendMediaMessage(conversationId, mediaUrl!!, mediaType!!, "", "", "", "", timestamp)
} else if (isReply) {
    sendReply(conversationId, text, replyToId, replyToText, replyToSender, replyToType, timestamp)
} else {
    chatRepository.sendMessage(conversationId, text, timestamp = timestamp)
}
