/*
 * Room generates the blocking query and insert; getAllCircles and insertCircles run them on the IO
 * dispatcher through onIo. An inserted circle whose key is already stored replaces that row.
 */
package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.local.LocalAjoCircleEntity

/** Cached savings circles of local_ajo_circles, read in their stored order. */
@Dao
abstract class AjoCircleDao {
    @Query("SELECT * FROM local_ajo_circles ORDER BY sortOrder ASC")
    protected abstract fun queryCircles(): List<LocalAjoCircleEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertAll(circles: List<LocalAjoCircleEntity>)

    suspend fun getAllCircles() = onIo { queryCircles() }

    suspend fun insertCircles(circles: List<LocalAjoCircleEntity>) = onIo { insertAll(circles) }
}
