/*
 * Holds one currency's buy and sell rates as plain values.
 */
package app.chat.firebase

data class BdcRate(val currency: String, val buyRate: Double, val sellRate: Double)
