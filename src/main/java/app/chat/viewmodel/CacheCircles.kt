package app.chat.viewmodel

import app.chat.local.LocalAjoCircleEntity
import com.drarito.chat.data.local.AppDatabase
import com.drarito.chat.data.model.AjoCircle

/** Stores the given circles in the local database, keeping their order. */
suspend fun ChatViewModel.cacheCircles(circles: List<AjoCircle>) {
    try {
        val dao = AppDatabase.getInstance(getApplication()).ajoCircleDao()
        // The list index is stored as sortOrder, so position 0 keeps the first circle's place.
        val entities = circles.mapIndexed { i, c ->
            LocalAjoCircleEntity(
                groupId = c.groupId,
                detailJson = callRepo.circleToJson(c).toString(),
                updatedAtMillis = System.currentTimeMillis(),
                sortOrder = i
            )
        }
        // Entities are all built before this insert, so an exception while mapping writes nothing.
        dao.insertCircles(entities)
    } catch (_: Exception) {}
}
