/*
 * Room access to local_call_logs, where every query except the status update is limited to one
 * ownerUid. observeCalls is a Flow that emits that owner's calls newest first. The blocking
 * protected queries are reached only through the suspend wrappers, which run each one inside onIo.
 */
package app.chat.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import database.onIo
import kotlinx.coroutines.flow.Flow

/** The call log of local_call_logs, read per owner. */
@Dao
abstract class CallDao {
    @Query("SELECT * FROM local_call_logs WHERE ownerUid = :ownerUid ORDER BY createdAtMillis DESC")
    abstract fun observeCalls(ownerUid: String): Flow<List<LocalCallLogEntity>>

    @Query("SELECT COUNT(*) FROM local_call_logs WHERE ownerUid = :ownerUid")
    protected abstract fun queryCount(ownerUid: String): Int

    /**
     * A row that conflicts with an existing one replaces it, so upsertCall and insertAll both
     * overwrite earlier rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertCalls(calls: List<LocalCallLogEntity>)

    /**
     * Only callId is matched here, so rows of every owner with that callId get the new status.
     */
    @Query("UPDATE local_call_logs SET status = :status WHERE callId = :callId")
    protected abstract fun updateStatus(callId: String, status: String)

    /**
     * Both ids must match, so only this owner's entry is deleted.
     */
    @Query("DELETE FROM local_call_logs WHERE callId = :callId AND ownerUid = :ownerUid")
    protected abstract fun deleteRow(callId: String, ownerUid: String)

    suspend fun countForOwner(ownerUid: String) = onIo { queryCount(ownerUid) }

    /**
     * The single call is wrapped in a list so that it goes through the same insert.
     */
    suspend fun upsertCall(call: LocalCallLogEntity) = onIo { insertCalls(listOf(call)) }

    suspend fun insertAll(calls: List<LocalCallLogEntity>) = onIo { insertCalls(calls) }

    suspend fun setStatus(callId: String, status: String) = onIo { updateStatus(callId, status) }

    suspend fun deleteCallLogEntry(callId: String, ownerUid: String) = onIo { deleteRow(callId, ownerUid) }
}
