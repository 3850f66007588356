/*
 * Result of a DomAccount operation: success flag, optional account, message, error.
 */
package app.chat.firebase

data class DomAccountResult(
    val success: Boolean,
    val account: DomAccount? = null,
    val message: String = "",
    val error: String? = null,
)
