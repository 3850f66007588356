/*
 * Describes a hosted space with its host, title, price in kobo, video flag, channel name, status,
 * and start and end times.
 */
package com.drarito.chat.data.model

data class Space(
    val id: String = "",
    val hostUid: String = "",
    val hostName: String = "",
    val hostEmoji: String = "🎙️",
    val title: String = "",
    val description: String = "",
    val priceKobo: Long = 0L,
    val isVideo: Boolean = false,
    val channelName: String = "",
    val status: String = "live",
    val createdAtMillis: Long = 0L,
    val endedAtMillis: Long = 0L
) {
    /**
     * Any price at or below zero counts as free: priceKobo 0 or -5 gives true, and 1 gives false.
     */
    val isFree get() = priceKobo <= 0L
}
