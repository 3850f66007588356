/*
 * Room row for one bank, keyed by its code, with an integer sortOrder.
 */
package app.chat.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_banks")
data class LocalBankEntity(
    @PrimaryKey val code: String,
    val name: String,
    val sortOrder: Int
)
