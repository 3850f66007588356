/*
 * Caches one user's profile, presence and hidden or blocked flags in Room.
 */
package app.chat.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * uid is the primary key and is uniquely indexed, so each user has at most one row.
 */
@Entity(tableName = "local_users", indices = [Index(value = ["uid"], unique = true)])
data class LocalUserEntity(
    @PrimaryKey val uid: String,
    val name: String,
    val emoji: String,
    val phone: String,
    val photoUrl: String,
    val statusText: String,
    val isOnline: Boolean,
    val lastSeen: Long,
    val hidden: Boolean,
    val blocked: Boolean
)
