package com.drarito.chat.data.model

/** Канал с владельцем. */
data class Channel(
    val id: String = "",
    val ownerUid: String = "",
    val ownerName: String = "",
    val name: String = "",
    val description: String = "",
    val emoji: String = "📢",
    val photoUrl: String = "",
    val createdAtMillis: Long = 0
)
