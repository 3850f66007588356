package app.chat.ui2

/**
 * One admin group row: its id, name, member count and status.
 */
data class AdminGroupItem(
    val id: String,
    val name: String,
    val members: Int,
    val status: String
)
