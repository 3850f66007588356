package com.drarito.chat.data.model

import com.google.firebase.Timestamp

// ── Group ─────────────────────────────────────────────────────────────────────

data class Group(
    val id: String                    = "",
    val name: String                  = "",
    val description: String           = "",
    val emoji: String                 = "👥",
    val type: GroupType               = GroupType.PRIVATE,
    val memberIds: List<String>       = emptyList(),
    val adminIds: List<String>        = emptyList(),
    val createdAt: Timestamp          = Timestamp.now(),
    val lastMessage: String           = "",
    val lastMessageTime: Timestamp    = Timestamp.now()
)
