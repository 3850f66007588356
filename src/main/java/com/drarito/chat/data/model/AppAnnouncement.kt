package com.drarito.chat.data.model

/**
 * Represents an announcement message with its sender and time.
 */
data class AppAnnouncement(
    val id: String = "",
    val text: String = "",
    val senderName: String = "drariTo Team",
    val timestampMillis: Long = 0L
)
