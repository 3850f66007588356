/*
 * Describes one comment tied to a reel by reelId; every field has a default, and createdAt
 * defaults to the time of construction.
 */
package com.drarito.chat.data.model

import com.google.firebase.Timestamp

data class ReelComment(
    val id: String = "",
    val reelId: String = "",
    val authorUid: String = "",
    val authorName: String = "",
    val authorEmoji: String = "😊",
    val text: String = "",
    val createdAt: Timestamp = Timestamp.now(),
    val likeCount: Int = 0
)
