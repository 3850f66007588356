/*
 * Pairs a pending transfer id with a wallet balance kept as a Long.
 */
package app.chat.firebase

data class PendingSendResult(val pendingTransferId: String, val walletBalanceKobo: Long)
