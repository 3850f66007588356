package com.drarito.chat.data.model

import com.google.firebase.Timestamp

/**
 * A chat request sent from one user to another; [status] starts as "pending".
 */
data class ChatRequest(
  val id: String = "",
  val fromUid: String = "",
  val fromName: String = "",
  val fromEmoji: String = "😊",
  val toUid: String = "",
  val status: String = "pending",
  val createdAt: Timestamp  = Timestamp.now(),
  val respondedAt: Timestamp? = null,
)
