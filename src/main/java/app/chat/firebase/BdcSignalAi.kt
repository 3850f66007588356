/*
 * AI-generated buyer and seller advice, with confidence, model name and generation timestamp.
 */
package app.chat.firebase

data class BdcSignalAi(
    val buyerAction: String,
    val sellerAction: String,
    val confidence: Int,
    val brief: String,
    val model: String,
    val generatedAtIso: String
)
