/*
 * Holds one short video post with its author, media, music, engagement counters, share source and
 * creation and expiry times, and turns it into a map keyed by the property names. Expiry and
 * activity are computed on each read from the device clock rather than stored.
 */
package com.drarito.chat.data.model

import com.google.firebase.Timestamp

/**
 * Every parameter has a default, so a no-argument constructor exists on the JVM; since both
 * timestamps default to the moment of construction, a reel built without an expiresAt already
 * counts as expired a millisecond later.
 */
data class Reel(
    val id: String = "",
    val authorUid: String = "",
    val authorName: String = "",
    val authorEmoji: String = "😊",
    val videoUrl: String = "",
    val thumbnailUrl: String = "",
    val caption: String = "",
    val musicName: String = "",
    val musicUrl: String = "",
    val durationMs: Long = 0L,
    val viewCount: Int = 0,
    val likeCount: Int = 0,
    val shareCount: Int = 0,
    val reactionCounts: Map<String, Int> = emptyMap(),
    val likedBy: List<String> = emptyList(),
    val reactions: Map<String, String> = emptyMap(),
    val commentCount: Int = 0,
    val sharedFromId: String = "",
    val sharedFromName: String = "",
    val filterId: String = "",
    val originalVolume: Int = -1,
    val musicVolume: Int = -1,
    val createdAt: Timestamp = Timestamp.now(),
    val expiresAt: Timestamp = Timestamp.now()
) {
    /**
     * Compares device time in milliseconds with expiresAt, so a skewed local clock shifts the
     * result; equal times still count as not expired.
     */
    val isExpired: Boolean get() = System.currentTimeMillis() > expiresAt.toDate().time
    val isActive: Boolean get() = !isExpired && videoUrl.isNotEmpty()

    /**
     * Timestamps go in as Timestamp objects rather than milliseconds, and volumes keep their -1
     * default when unset.
     */
    fun toMap(): Map<String, Any> = mapOf(
        "id"              to id,
        "authorUid"       to authorUid,
        "authorName"      to authorName,
        "authorEmoji"     to authorEmoji,
        "videoUrl"        to videoUrl,
        "thumbnailUrl"    to thumbnailUrl,
        "caption"         to caption,
        "musicName"       to musicName,
        "musicUrl"        to musicUrl,
        "durationMs"      to durationMs,
        "viewCount"       to viewCount,
        "likeCount"       to likeCount,
        "shareCount"      to shareCount,
        "reactionCounts"  to reactionCounts,
        "likedBy"         to likedBy,
        "createdAt"       to createdAt,
        "expiresAt"       to expiresAt,
        "reactions"       to reactions,
        "commentCount"    to commentCount,
        "sharedFromId"    to sharedFromId,
        "sharedFromName"  to sharedFromName,
        "filterId"        to filterId,
        "originalVolume"  to originalVolume,
        "musicVolume"     to musicVolume
    )
}
