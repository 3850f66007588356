/*
 * Loads every ajo circle through the app database's circle DAO and returns an empty list if the
 * lookup throws.
 */
package app.chat.viewmodel

import android.app.Application
import com.drarito.chat.data.local.AppDatabase

class AjoCirclesLoader(
    private val viewModel: ChatViewModel
) {
    suspend fun load(): List<Any> {
        try {
            val dao = AppDatabase.getInstance(viewModel.getApplication<Application>()).ajoCircleDao()
            // Circles ordered by sortOrder
            return dao.getAllCircles()
        } catch (_: Exception) { return emptyList() }
    }
}
