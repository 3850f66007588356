/*
 * Records one viewer of a status, with their name, photo, emoji and view time.
 */
package com.drarito.chat.data.model

import com.google.firebase.Timestamp

data class StatusViewerEntry(
    val uid: String = "",
    val name: String = "",
    val photoUrl: String = "",
    val emoji: String = "",
    val viewedAt: Timestamp = Timestamp.now()
)
