package com.drarito.chat.data.model

/**
 * Pickup vs delivery fee quote for checkout.
 */
data class CheckoutQuote(
    val quantity: Int = 1,
    val unitPriceKobo: Long = 0L,
    val itemTotalKobo: Long = 0L,
    val fulfillmentMode: String = "pickup",
    val deliveryVehicle: String = "",
    val distanceKm: Double = 0.0,
    val deliveryFeeKobo: Long = 0L,
    val totalKobo: Long = 0L,
    val stockLeft: Int = 0
)
