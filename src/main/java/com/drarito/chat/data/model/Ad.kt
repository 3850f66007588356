package com.drarito.chat.data.model

/** Ad posted by a user; starts out as pending. */
data class Ad(
    val id: String = "",
    val posterUid: String = "",
    val posterName: String = "",
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val contactInfo: String = "",
    val category: String = "",
    val status: String = "pending",
    val rejectionReason: String = "",
    val createdAtMillis: Long = 0L
)
