/*
 * Room row storing one circle's details as a JSON string, keyed by groupId, with indexes for
 * ordering by sortOrder or updatedAtMillis.
 */
package app.chat.local

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "local_ajo_circles",
    primaryKeys = ["groupId"],
    indices = [
        Index(value = ["updatedAtMillis"]),
        Index(value = ["sortOrder"])
    ]
)
data class LocalAjoCircleEntity(
    val groupId: String,
    val detailJson: String,
    val sortOrder: Int,
    val updatedAtMillis: Long,
)
