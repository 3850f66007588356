/*
 * Describes one call: caller and callee uids, caller display data, channel name, kind, status and
 * creation time.
 */
package com.drarito.chat.data.model

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class CallInfo(
    val id: String = "",
    val callerUid: String = "",
    val calleeUid: String = "",
    val callerName: String = "",
    val callerEmoji: String = "",
    val channelName: String = "",
    val type: CallKind = CallKind.AUDIO,
    val status: String = "",
    val createdAtMillis: Long = 0L
)
