/*
 * Immutable value holding a provider's name, code and emoji logo.
 */
package app.chat.ui2

data class BillProvider(
    val name: String,
    val code: String,
    val logoEmoji: String,
)
