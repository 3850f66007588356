/*
 * Room row holding one serialized session between myUid and peerUid.
 */
package app.chat.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "signal_sessions")
data class LocalSignalSessionEntity(
    @PrimaryKey val id: Long,
    val myUid: String,
    val peerUid: String,
    val sessionData: String,
    val createdAtMillis: Long,
    val lastUsedMillis: Long,
    val fingerprint: String
)
