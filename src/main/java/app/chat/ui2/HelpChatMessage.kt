/*
 * Immutable value holding a sender type, message text and creation time, all kept as plain
 * strings.
 */
package app.chat.ui2

data class HelpChatMessage(val senderType: String, val text: String, val createdAt: String)
