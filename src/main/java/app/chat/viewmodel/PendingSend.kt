/*
 * Immutable record of one message send: local id, conversation, text, timestamp, encryption
 * payloads, retry count and reply-to fields.
 */
package app.chat.viewmodel

import com.google.firebase.Timestamp

data class PendingSend(
    val localId: String,
    val conversationId: String,
    val text: String,
    val timestamp: Timestamp,
    val isEncrypted: Boolean,
    val encryptedForRecipient: String,
    val encryptedForSender: String,
    val retryCount: Int,
    val replyToId: String,
    val replyToSenderName: String,
    val replyToText: String,
    val replyToType: String
)
