/*
 * Room row holding metadata for one backup; the composite key (uid, id) lets each user reuse ids,
 * and createdAtMillis is indexed for time-based queries.
 */
package app.chat.local

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "local_backups",
    primaryKeys = ["uid", "id"],
    indices = [Index("createdAtMillis")]
)
data class LocalBackupEntity(
    val id: String,
    val uid: String,
    val createdAtMillis: Long,
    val sizeBytes: Long,
    val messageCount: Int,
    val conversationCount: Int,
    val version: String,
    val encrypted: Boolean,
    val cloudUrl: String,
    val localPath: String,
)
