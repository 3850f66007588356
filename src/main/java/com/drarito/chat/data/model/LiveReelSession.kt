/*
 * Holds one live reel session's channel, role (viewer by default), uid, token, app ID and optional
 * encryption key and salt.
 */
package com.drarito.chat.data.model

data class LiveReelSession(
    val liveId: String = "",
    val channelName: String = "",
    val role: String = "viewer",
    val uid: Int = 0,
    val token: String = "",
    val appId: String = "",
    val encryptionKey: String? = null,
    val encryptionSalt: String? = null
)
