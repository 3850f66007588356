/*
 * Room generates the blocking statements, and each suspend wrapper runs one of them through onIo.
 * The owner and peer pair selects the row in every update and delete; findPeerUidByFirebaseId maps
 * a Firestore conversation id back to that peer key for the owner.
 */
package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.local.LocalConversationEntity
import kotlinx.coroutines.flow.Flow

/** Conversation summaries of local_conversations, one row per owner and peer. */
@Dao
abstract class ConversationDao {
    /**
     * Newest last message first; the Flow re-emits on any change to local_conversations.
     */
    @Query("SELECT * FROM local_conversations WHERE ownerUid = :ownerUid ORDER BY lastMessageTime DESC")
    abstract fun observeConversations(ownerUid: String): Flow<List<LocalConversationEntity>>

    /**
     * LIMIT 1 returns the first match, or null when the owner has no row for that peer.
     */
    @Query("SELECT * FROM local_conversations WHERE ownerUid = :ownerUid AND peerUid = :peerUid LIMIT 1")
    protected abstract fun queryByPeer(ownerUid: String, peerUid: String): LocalConversationEntity?

    @Query("SELECT peerUid FROM local_conversations WHERE ownerUid = :ownerUid AND firebaseId = :firebaseId LIMIT 1")
    protected abstract fun queryPeerUid(ownerUid: String, firebaseId: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertConversation(conversation: LocalConversationEntity)

    /**
     * Touches only an existing row: with no row for the pair, nothing changes and nothing is
     * inserted, so upsert must have run first.
     */
    @Query("UPDATE local_conversations SET lastMessageText = :lastMessageText, lastMessageTime = :lastMessageTime, lastMessageSenderId = :lastMessageSenderId, lastMessageDelivered = :delivered, lastMessageRead = :read WHERE ownerUid = :ownerUid AND peerUid = :peerUid")
    protected abstract fun setSummary(ownerUid: String, peerUid: String, lastMessageText: String, lastMessageTime: Long, lastMessageSenderId: String, delivered: Boolean, read: Boolean)

    /**
     * Blanks the last message and the unread count but leaves the delivered and read flags and
     * updatedAt as they were; a time of 0 sorts the row last in observeConversations.
     */
    @Query("UPDATE local_conversations SET lastMessageText = '', lastMessageTime = 0, lastMessageSenderId = '', unreadCount = 0 WHERE ownerUid = :ownerUid AND peerUid = :peerUid")
    protected abstract fun emptySummary(ownerUid: String, peerUid: String)

    /**
     * Same as emptySummary, but it also stamps updatedAt with the given time.
     */
    @Query("UPDATE local_conversations SET lastMessageText = '', lastMessageTime = 0, lastMessageSenderId = '', unreadCount = 0, updatedAt = :updatedAt WHERE ownerUid = :ownerUid AND peerUid = :peerUid")
    protected abstract fun emptySummaryAt(ownerUid: String, peerUid: String, updatedAt: Long)

    @Query("DELETE FROM local_conversations WHERE ownerUid = :ownerUid AND peerUid = :peerUid")
    protected abstract fun deleteRow(ownerUid: String, peerUid: String)

    suspend fun findByPeer(ownerUid: String, peerUid: String) = onIo { queryByPeer(ownerUid, peerUid) }

    suspend fun findPeerUidByFirebaseId(ownerUid: String, firebaseId: String) = onIo { queryPeerUid(ownerUid, firebaseId) }

    /**
     * REPLACE: when the key is already stored, the new entity replaces the stored row whole.
     */
    suspend fun upsert(conversation: LocalConversationEntity) = onIo { insertConversation(conversation) }

    suspend fun updateSummary(ownerUid: String, peerUid: String, lastMessageText: String, lastMessageTime: Long, lastMessageSenderId: String, delivered: Boolean, read: Boolean) =
        onIo { setSummary(ownerUid, peerUid, lastMessageText, lastMessageTime, lastMessageSenderId, delivered, read) }

    suspend fun resetSummary(ownerUid: String, peerUid: String) = onIo { emptySummary(ownerUid, peerUid) }

    suspend fun clearSummary(ownerUid: String, peerUid: String, updatedAt: Long) = onIo { emptySummaryAt(ownerUid, peerUid, updatedAt) }

    suspend fun deleteByPeer(ownerUid: String, peerUid: String) = onIo { deleteRow(ownerUid, peerUid) }
}
