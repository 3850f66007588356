package app.chat.viewmodel

/** A configured medicine reminder. */
data class MedReminder(
    val id: String,
    val name: String,
    val hour: Int,
    val minute: Int,
    val enabled: Boolean,
)
