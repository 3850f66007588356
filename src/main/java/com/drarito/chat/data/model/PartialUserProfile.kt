package com.drarito.chat.data.model

// ── Social Models ──
data class PartialUserProfile(
    val uid: String = "",
    val name: String = "",
    val username: String = "",
    val emoji: String = "😊",
    val photoUrl: String = "",
    val statusText: String = "",
    val followerCount: Int = 0,
    val isFollowing: Boolean = false, // Social following
    val isContact: Boolean = false, // In contacts
    val hasPendingRequestFromMe: Boolean = false, // Pending request from me
)
