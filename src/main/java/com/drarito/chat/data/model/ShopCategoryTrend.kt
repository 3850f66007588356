/*
 * Pairs a category name with an integer weight, defaulting to empty and zero.
 */
package com.drarito.chat.data.model

data class ShopCategoryTrend(
    val category: String = "",
    val weight: Int      = 0
)
