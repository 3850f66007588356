/*
 * Defines a Room table row that caches one conversation per owner and peer. Each row holds the
 * latest message summary and per-chat settings such as mute, pin and the disappearing timer. A
 * companion helper returns a copy with only the last message time replaced.
 */
package app.chat.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique composite index allows at most one row for any ownerUid and peerUid pair, so a second
 * insert for the same pair conflicts under Room's chosen strategy.
 */
@Entity(tableName = "local_conversations", indices = [Index(value = ["ownerUid", "peerUid"], unique = true)])
data class LocalConversationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val ownerUid: String,
    val peerUid: String,
    val firebaseId: String,
    val isGroup: Boolean,
    val groupName: String = "",
    val groupEmoji: String = "👥",
    val groupPhotoUrl: String = "",
    val lastMessageText: String,
    val lastMessageTime: Long,
    val lastMessageSenderId: String,
    val unreadCount: Int = 0,
    val updatedAt: Long,
    val disappearingTimerSeconds: Long = 0,
    val mutedUntil: Long = 0L,
    val pinnedTimestamp: Long = 0L,
    val readReceiptsEnabled: Boolean = true,
    val lastMessageDelivered: Boolean = false,
    val lastMessageRead: Boolean = false
) {
    companion object {
        /**
         * Builds a new instance field by field and replaces only lastMessageTime. It keeps id so
         * that a later update targets the same row, and it leaves the input entity unchanged.
         */
        fun withLastMessageTime(entity: LocalConversationEntity, time: Long): LocalConversationEntity {
            return LocalConversationEntity(
                id = entity.id,
                ownerUid = entity.ownerUid,
                peerUid = entity.peerUid,
                firebaseId = entity.firebaseId,
                isGroup = entity.isGroup,
                groupName = entity.groupName,
                groupEmoji = entity.groupEmoji,
                groupPhotoUrl = entity.groupPhotoUrl,
                lastMessageText = entity.lastMessageText,
                lastMessageTime = time,
                lastMessageSenderId = entity.lastMessageSenderId,
                unreadCount = entity.unreadCount,
                updatedAt = entity.updatedAt,
                disappearingTimerSeconds = entity.disappearingTimerSeconds,
                mutedUntil = entity.mutedUntil,
                pinnedTimestamp = entity.pinnedTimestamp,
                readReceiptsEnabled = entity.readReceiptsEnabled,
                lastMessageDelivered = entity.lastMessageDelivered,
                lastMessageRead = entity.lastMessageRead
            )
        }
    }
}
