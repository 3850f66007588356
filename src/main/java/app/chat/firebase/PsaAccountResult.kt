/*
 * Bank account details: number, bank name, bank code, reference.
 */
package app.chat.firebase

data class PsaAccountResult(
    val accountNumber: String,
    val bankName: String,
    val bankCode: String,
    val accountReference: String
)
