/*
 * Formats the last six messages as "speaker: text" lines, labelling the current user's messages Me
 * and any other sender with the contact's name, after decrypting each text.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Message
import app.ui.UiComponents

class BuildContextLines(
    private val messages: List<Message>,
    private val myId: String,
    private val otherName: String
) {
    fun run(): List<String> {
        val recentMessages = messages.takeLast(6)
        return recentMessages.map { msg ->
            val speaker = if (msg.senderId == myId) "Me" else otherName
            val decryptedText = UiComponents.decryptMessageText(msg, myId)
            "$speaker: $decryptedText"
        }
    }
}
