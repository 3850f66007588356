/*
 * Transaction request result: success flag, currencies, minor-unit amounts, rate, id, message and
 * error.
 */
package app.chat.firebase

data class BdcTransactionResult(
    val success: Boolean,
    val fromCurrency: String,
    val toCurrency: String,
    val fromAmountMinor: Long,
    val toAmountMinor: Long,
    val rate: Double,
    val transactionId: String,
    val message: String,
    val error: String?
) {
    /**
     * Failure shortcut with blank strings and zero values, keeping only the given error, which may
     * be null.
     */
    constructor(error: String?) : this(
        success = false,
        fromCurrency = "",
        toCurrency = "",
        fromAmountMinor = 0,
        toAmountMinor = 0,
        rate = 0.0,
        transactionId = "",
        message = "",
        error = error
    )
}
