package com.drarito.chat.data.model

/** Summary of the last ended call. */
data class LastEndedCallInfo(
    val isVideo: Boolean,
    val durationMs: Long,
    val dataUsedMb: Double
)
