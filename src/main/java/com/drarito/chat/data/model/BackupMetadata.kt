package com.drarito.chat.data.model

/**
 * Represents the metadata for a chat backup.
 */
data class BackupMetadata(
    val id: String = "",
    val uid: String = "",
    val createdAtMillis: Long = 0L,
    val sizeBytes: Long = 0L,
    val messageCount: Int = 0,
    val conversationCount: Int = 0,
    val version: String = "1.0",
    val encrypted: Boolean = true,
    val cloudUrl: String = "",
    val localPath: String = ""
)
