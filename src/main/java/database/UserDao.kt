/*
 * Room generates the blocking statements and the suspend wrappers run them through onIo; inserting
 * a user whose uid is already stored replaces that row.
 */
package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.local.LocalUserEntity
import kotlinx.coroutines.flow.Flow

/** Contacts of local_users, one row per uid. */
@Dao
abstract class UserDao {
    /**
     * Every contact except the signed-in user, sorted by name; the Flow re-emits when the table
     * changes.
     */
    @Query("SELECT * FROM local_users WHERE uid != :myUid ORDER BY name ASC")
    abstract fun observeOtherUsers(myUid: String): Flow<List<LocalUserEntity>>

    @Query("SELECT * FROM local_users WHERE uid = :uid LIMIT 1")
    protected abstract fun queryByUid(uid: String): LocalUserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertUsers(users: List<LocalUserEntity>)

    suspend fun findByUid(uid: String) = onIo { queryByUid(uid) }

    suspend fun insertAll(users: List<LocalUserEntity>) = onIo { insertUsers(users) }
}
