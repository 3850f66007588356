/*
 * Holds one cable plan's item code, display name and amount in naira.
 */
package app.chat.ui2

data class CablePlan(val itemCode: String, val name: String, val amountNaira: Long)
