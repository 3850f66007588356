/*
 * Immutable account record whose balance is a whole count of minor units.
 */
package app.chat.firebase

data class DomAccount(
    val currency:      String,
    val accountNumber: String,
    val accountName:   String,
    val status:        String,
    val balanceMinor:  Long,     // minor units
    val createdAt:     String
)
