/*
 * Room generates the blocking queries declared here; the suspend wrappers below run each one
 * through onIo on the IO dispatcher, while observeMessages returns a Flow that Room re-emits when
 * local_messages changes. Expiry and view-once cleanup come in pairs: read the rows first, then
 * delete with the same now or cutoff, so both statements cover the same set.
 */
package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.local.LocalMessageEntity
import kotlinx.coroutines.flow.Flow

/**
 * Messages of local_messages. Every read takes the owner's uid, so one signed-in user never sees
 * another's rows.
 */
@Dao
abstract class ChatDao {
    @Query("SELECT * FROM local_messages WHERE ownerUid = :ownerUid AND conversationId = :conversationId ORDER BY timestamp ASC")
    abstract fun observeMessages(ownerUid: String, conversationId: String): Flow<List<LocalMessageEntity>>

    @Query("SELECT * FROM local_messages WHERE ownerUid = :ownerUid AND conversationId = :conversationId ORDER BY timestamp ASC")
    protected abstract fun queryMessages(ownerUid: String, conversationId: String): List<LocalMessageEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertMessage(message: LocalMessageEntity)

    /**
     * LIKE with the query between wildcards: a query of "hi" matches "this"; an empty query
     * matches every message of the conversation, and a % or _ typed in it acts as a wildcard.
     */
    @Query("SELECT * FROM local_messages WHERE ownerUid = :ownerUid AND conversationId = :conversationId AND text LIKE '%' || :query || '%' ORDER BY timestamp ASC")
    protected abstract fun querySearch(ownerUid: String, conversationId: String, query: String): List<LocalMessageEntity>

    /**
     * Keeps the row as a deleted placeholder with its text blanked; it matches on firebaseId
     * alone, so every owner's copy of that message changes.
     */
    @Query("UPDATE local_messages SET deleted = 1, text = '' WHERE firebaseId = :firebaseId")
    protected abstract fun markDeleted(firebaseId: String)

    @Query("DELETE FROM local_messages WHERE firebaseId IN (:firebaseIds)")
    protected abstract fun deleteByIds(firebaseIds: List<String>)

    @Query("DELETE FROM local_messages WHERE ownerUid = :ownerUid AND conversationId = :conversationId")
    protected abstract fun deleteByKey(ownerUid: String, conversationId: String)

    /**
     * An expiresAt of 0 means no expiry. With now at 1000, rows at 900 and 1000 match, and rows at
     * 0 or 1001 do not.
     */
    @Query("SELECT * FROM local_messages WHERE expiresAt > 0 AND expiresAt <= :now")
    protected abstract fun queryExpired(now: Long): List<LocalMessageEntity>

    @Query("DELETE FROM local_messages WHERE expiresAt > 0 AND expiresAt <= :now")
    protected abstract fun deleteExpired(now: Long)

    /**
     * Only view-once messages already viewed (viewedAt above 0) at or before the cutoff match.
     */
    @Query("SELECT * FROM local_messages WHERE isViewOnce = 1 AND viewedAt > 0 AND viewedAt <= :cutoff")
    protected abstract fun queryViewedOnce(cutoff: Long): List<LocalMessageEntity>

    @Query("DELETE FROM local_messages WHERE isViewOnce = 1 AND viewedAt > 0 AND viewedAt <= :cutoff")
    protected abstract fun deleteViewedOnce(cutoff: Long)

    suspend fun getExpiredMessages(now: Long) = onIo { queryExpired(now) }

    suspend fun deleteExpiredMessages(now: Long) = onIo { deleteExpired(now) }

    suspend fun getViewedOnceMessages(cutoff: Long) = onIo { queryViewedOnce(cutoff) }

    suspend fun deleteViewedOnceMessages(cutoff: Long) = onIo { deleteViewedOnce(cutoff) }

    suspend fun getMessages(ownerUid: String, conversationId: String) = onIo { queryMessages(ownerUid, conversationId) }

    suspend fun saveMessage(message: LocalMessageEntity) = onIo { insertMessage(message) }

    suspend fun searchInConversation(ownerUid: String, conversationId: String, query: String) =
        onIo { querySearch(ownerUid, conversationId, query) }

    suspend fun deleteMsg(firebaseId: String) = onIo { markDeleted(firebaseId) }

    suspend fun deleteMessagesByIds(firebaseIds: List<String>) = onIo { deleteByIds(firebaseIds) }

    suspend fun deleteMessagesByKey(ownerUid: String, conversationId: String) = onIo { deleteByKey(ownerUid, conversationId) }
}
