/*
 * Holds one order's product, price, seller and status fields.
 */
package app.api

data class MyOrder(
    val productId: String,
    val title: String,
    val priceKobo: Long,
    val imageUrl: String,
    val sellerUid: String,
    val status: String,
    val escrowStatus: String,
)
