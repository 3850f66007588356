/*
 * Quoted rate and converted amount, with an optional error message.
 */
package app.chat.firebase

data class FxQuoteResult(
    val rate: Double,
    val converted: Double,
    val error: String?
)
