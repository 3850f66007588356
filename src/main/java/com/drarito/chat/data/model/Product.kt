/*
 * Holds one product listing with its seller, price, status, escrow split and delivery details as
 * an immutable value. Amounts are whole kobo in Long fields, and times are millisecond values.
 * Since every property has a default, an instance can be built with no arguments.
 */
package com.drarito.chat.data.model

/**
 * buyerUid is the only nullable property. Most other text fields default to an empty string, and
 * numbers, coordinates and timestamps default to zero.
 */
data class Product(
    val id: String = "",
    val sellerUid: String = "",
    val sellerName: String = "",
    val title: String = "",
    val description: String = "",
    val emoji: String = "🛍️",
    val priceKobo: Long = 0L,
    val category: String = "Other",
    val status: String = "active",
    val buyerUid: String? = null,
    val createdAtMillis: Long = 0L,
    val escrowAmountKobo: Long = 0L,
    val escrowSellerShareKobo: Long = 0L,
    val escrowPlatformCutKobo: Long = 0L,
    val escrowAutoReleaseAtMillis: Long = 0L,
    val disputeId: String = "",

    val fulfillmentMode: String = "pickup",
    val pickupLat: Double = 0.0,
    val pickupLng: Double = 0.0,
    val deliveryLat: Double = 0.0,
    val deliveryLng: Double = 0.0,
    val deliveryAddressLabel: String = "",
    val deliveryDistanceKm: Double = 0.0,
    val deliveryFeeKobo: Long = 0L,
    val riderUid: String = "",
    val riderName: String = "",
    val deliveryStatus: String = "",
    val escrowRiderShareKobo: Long = 0L,
    val riderAssignedAtMillis: Long = 0L,
    val deliveryConfirmedAtMillis: Long = 0L
)
