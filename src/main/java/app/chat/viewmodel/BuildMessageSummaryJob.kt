/*
 * Formats the last six messages as "Me: text" or "otherLabel: text" lines, decrypting each one
 * through UiComponents for the current user.
 */
package app.chat.viewmodel

import app.ui.UiComponents
import com.drarito.chat.data.model.Message

internal suspend fun buildMessageSummaryJob(
    messages: List<Message>,
    currentUserId: String,
    otherLabel: String
): List<String> = messages.takeLast(6).map { msg ->
    val sender = if (msg.senderId == currentUserId) "Me" else otherLabel
    "$sender: ${UiComponents.decryptMessageText(msg, currentUserId)}"
}
