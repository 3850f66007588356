/*
 * Holds one status post. Every field has a default, which gives the class a no-argument
 * constructor.
 */
package com.drarito.chat.data.model

import com.google.firebase.Timestamp

/**
 * Timestamp.now() runs at each construction, so a status built without a timestamp gets its
 * creation time.
 */
data class Status(
    val id: String = "",
    val uid: String = "",
    val content: String = "",
    val type: StatusType = StatusType.TEXT,
    val timestamp: Timestamp = Timestamp.now(),
    val musicTitle: String = "",
    val musicUrl: String = "",
    val isReshare: Boolean = false,
    val resharedFromStatusId: String = "",
    val resharedFromUid: String = "",
    val resharedFromName: String = ""
)
