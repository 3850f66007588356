/*
 * Holds one sugar reading, with its date and time as text beside a numeric timestampMillis.
 */
package com.drarito.chat.data.model

data class SugarReading(
    val id: String = "",
    val level: Float = 0f,
    val unit: String = "",
    val type: String = "",
    val time: String = "",
    val date: String = "",
    val timestampMillis: Long = 0L
)
