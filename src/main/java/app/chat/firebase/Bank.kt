/*
 * Immutable pairing of a bank's name with its code.
 */
package app.chat.firebase

data class Bank(
    val name: String,
    val code: String
)
