package app.chat.ui

/** Text waiting to be spoken, with the number of attempts it gets. */
data class PendingUtterance(
    val text: String,
    val maxAttempts: Int = 2,
)
