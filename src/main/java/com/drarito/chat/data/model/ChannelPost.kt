package com.drarito.chat.data.model

/** Публикация в канале (текст и/или картинка). */
data class ChannelPost(
    val id: String = "",
    val channelId: String = "",
    val authorUid: String = "",
    val text: String = "",
    val imageUrl: String = "",
    val createdAtMillis: Long = 0
)
