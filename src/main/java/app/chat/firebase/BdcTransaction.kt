/*
 * One exchange transaction with amounts in minor units, the applied rate and a fee in kobo.
 */
package app.chat.firebase

/**
 * counterCurrency compares type ignoring case, so "BUY" also selects toCurrency.
 */
data class BdcTransaction(
    val id: String,
    val type: String,
    val fromCurrency: String,
    val toCurrency: String,
    val fromAmountMinor: Long,
    val toAmountMinor: Long,
    val rate: Double,
    val feeKobo: Long,
    val status: String,
    val createdAt: String
) {
    /** Target currency for buys, source currency otherwise. */
    val counterCurrency: String
        get() = if (type.equals("buy", true)) toCurrency else fromCurrency
}
