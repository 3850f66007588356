/*
 * Room row recording one call, keyed by callId and kept per owner uid.
 */
package app.chat.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index on ownerUid then createdAtMillis speeds lookups of one owner's calls by time.
 */
@Entity(tableName = "local_call_logs", indices = [Index(value = ["ownerUid", "createdAtMillis"])])
data class LocalCallLogEntity(
    @PrimaryKey val callId: String,
    val ownerUid: String,
    val callerUid: String,
    val calleeUid: String,
    val callerName: String,
    val callerEmoji: String,
    val channelName: String,
    val type: String,
    val status: String,
    val createdAtMillis: Long
)
