/*
 * Holds one bill payment record with its provider, customer, amount, status and reference.
 */
package app.chat.ui2

data class BillTransaction(
    val id: String,
    val category: String,
    val provider: String,
    val customerId: String,
    val amount: Double,
    val date: String,
    val status: String,
    val txRef: String
)
