/*
 * Holds one currency's trading signal: rates, percent changes, confidence, data size and optional
 * AI advice.
 */
package app.chat.firebase

/**
 * Only the 24-hour change and the AI part can be absent.
 */
data class BdcSignal(
    val currency: String,
    val engine: String,
    val trend: String,
    val buyerSignal: String,
    val sellerSignal: String,
    val confidence: Int,
    val change24hPct: Double?,
    val change7dPct: Double,
    val latestRate: Double,
    val buyRate: Double,
    val sellRate: Double,
    val dataPoints: Int,
    val historyDays: Int,
    val summary: String,
    val ai: BdcSignalAi?
)
