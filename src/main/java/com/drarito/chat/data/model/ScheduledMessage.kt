package com.drarito.chat.data.model

/**
 * A one-shot message to send to a conversation at [sendAtMillis]; [sent] marks it done.
 */
data class ScheduledMessage(
    val id: String = "",
    val conversationId: String = "",
    val text: String = "",
    val sendAtMillis: Long = 0,
    val sent: Boolean = false
)
