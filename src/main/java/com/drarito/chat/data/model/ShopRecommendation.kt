package com.drarito.chat.data.model

/**
 * A shop product recommendation with its trending view count.
 */
data class ShopRecommendation(
    val productId: String      = "",
    val title: String          = "",
    val emoji: String          = "",
    val category: String       = "Other",
    val priceKobo: Long        = 0L,       // price in kobo (₦)
    val imageUrl: String       = "",
    val sellerName: String     = "",
    val sellerUid: String      = "",
    val stock: Int             = 1,        // quantity available
    val reason: String         = "",
    val trendingViews: Int     = 0,
    val imageThumbB64: String  = ""        // base64 thumbnail
)
