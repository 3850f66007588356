/*
 * Room generates queryBanks and insertBanks; the suspend wrappers run them through onIo, and an
 * inserted bank whose key is already stored replaces that row.
 */
package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.local.LocalBankEntity

/** Saved banks of local_banks, read in their stored order. */
@Dao
abstract class LocalBankDao {
    @Query("SELECT * FROM local_banks ORDER BY sortOrder ASC")
    protected abstract fun queryBanks(): List<LocalBankEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertBanks(banks: List<LocalBankEntity>)

    suspend fun getAllBanks() = onIo { queryBanks() }

    suspend fun insertAll(banks: List<LocalBankEntity>) = onIo { insertBanks(banks) }
}
