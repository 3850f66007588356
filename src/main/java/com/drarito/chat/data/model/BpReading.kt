/*
 * Holds one blood pressure reading, with pulse, its time text and epoch milliseconds.
 */
package com.drarito.chat.data.model

data class BpReading(
    val id: String = "",
    val systolic: Int = 0,
    val diastolic: Int = 0,
    val pulse: Int = 0,
    val time: String = "",
    val date: String = "",
    val timestampMillis: Long = 0L
)
