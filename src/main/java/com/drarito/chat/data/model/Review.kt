/*
 * Holds a rated text by uid aimed at a targetType, with rating defaulting to 5 and every field
 * defaulted so it builds without arguments.
 */
package com.drarito.chat.data.model

data class Review(
    val id: String = "",
    val uid: String = "",
    val userName: String = "",
    val rating: Int = 5,
    val text: String = "",
    val createdAtMillis: Long = 0L,
    val targetType: String = "app",
    val targetSellerUid: String = ""
)
