package app.chat.ui2

/** Data class representing a message in the support chat conversation. */
data class SupportMessage(
    val text: String,
    val isBot: Boolean,
)
