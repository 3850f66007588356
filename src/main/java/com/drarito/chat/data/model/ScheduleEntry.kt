package com.drarito.chat.data.model

/**
 * A message sent at a time of day on the given [days], which default to "everyday".
 */
data class ScheduleEntry(
    val id: String = "",
    val text: String = "",
    val time: String = "",
    val days: String = "everyday",
    val enabled: Boolean = true
)
