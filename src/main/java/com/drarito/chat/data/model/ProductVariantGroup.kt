package com.drarito.chat.data.model

/**
 * A variant group for a product, e.g. name="Size", options=["S","M","L"].
 */
data class ProductVariantGroup(
    val name: String                        = "",
    val options: List<String>               = emptyList(),
    val optionImages: Map<String, String>   = emptyMap(),
    val optionThumbs: Map<String, String>   = emptyMap(),
    val optionAvailability: Map<String, Boolean> = emptyMap()
)
