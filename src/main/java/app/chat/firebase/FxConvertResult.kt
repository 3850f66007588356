/*
 * Outcome of a currency conversion: its id, status text and an optional error.
 */
package app.chat.firebase

data class FxConvertResult(
    val conversionId: String,
    val status: String,
    val error: String?
)
