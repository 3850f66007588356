/*
 * Signals response with subscription state; every field has a default, so a failure can be built
 * from the error alone.
 */
package app.chat.firebase

data class BdcSignalsResult(
    val signals: List<BdcSignal> = emptyList(),
    val engine: String = "ta",
    val generatedAtIso: String = "",
    val disclaimer: String = "",
    val subscriptionRequired: Boolean = false,
    val subscription: BdcSignalsSubscription? = null,
    val error: String? = null
)
