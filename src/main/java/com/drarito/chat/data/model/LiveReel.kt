package com.drarito.chat.data.model

import com.google.firebase.Timestamp

/**
 * All parameters have defaults, so a no-argument constructor exists. The replay window is
 * 604,800,000 ms (7 days): a reel that ended 3 days ago qualifies, one that ended 8 days ago
 * doesn't.
 */
data class LiveReel(
    val id: String = "",
    val hostUid: String = "",
    val hostName: String = "",
    val hostEmoji: String = "😊",
    val caption: String = "",
    val channelName: String = "",
    val status: String = "live",
    val viewerCount: Int = 0,
    val likeCount: Int = 0,
    val viewCount: Int = 0,
    val shareCount: Int = 0,
    val reactionCounts: Map<String, Int> = emptyMap(),
    val likedBy: List<String> = emptyList(),
    val reactions: Map<String, String> = emptyMap(),
    val commentCount: Int = 0,
    val musicTitle: String = "",
    val musicUrl: String = "",
    val startedAt: Timestamp = Timestamp.now(),
    val endedAt: Timestamp? = null
) {
    /** True while status is "live" */
    val isLive: Boolean get() = status == "live"

    /**
     * True if not live and either without an end time or ended less than
     * 7 days ago (measured from endedAt).
     */
    val inReplayWindow: Boolean
        get() = !isLive && (endedAt == null ||
                (Timestamp.now().toDate().time - endedAt.toDate().time) < 7 * 24 * 3600_000L)
}
