package com.drarito.chat.data.model

/**
 * Represents app update metadata: the latest version, where to get it and a message to show.
 */
data class AppUpdateInfo(
    val versionCode: Long = 0L,
    val versionName: String = "",
    val updateUrl: String = "",
    val message: String = "A new version of drariTo is available!"
)
