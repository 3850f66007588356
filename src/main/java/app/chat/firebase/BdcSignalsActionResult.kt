/*
 * Outcome of a signals action; message defaults to empty and error to null.
 */
package app.chat.firebase

data class BdcSignalsActionResult(
    val success: Boolean,
    val message: String = "",
    val error: String? = null
)
