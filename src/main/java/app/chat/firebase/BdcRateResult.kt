/*
 * Rates keyed by string and an optional error, empty by default.
 */
package app.chat.firebase

data class BdcRateResult(val rates: Map<String, BdcRate> = emptyMap(), val error: String? = null)
