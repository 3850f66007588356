package app.chat.ui2

// Data class for FAQ items
data class AdminFaqItem(
    val id: String,
    val category: String,
    val question: String,
    val answer: String,
    val sortOrder: Int,
    val active: Boolean
)
