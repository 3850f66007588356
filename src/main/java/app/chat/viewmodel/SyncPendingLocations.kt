package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiHelpers
import app.api.ApiSuccess
import org.json.JSONObject

/** Re-sends stored locations; an entry is removed from preferences once the server accepts it. */
suspend fun ChatViewModel.syncPendingLocations(pendingLocations: HashMap<String, *>, userId: String) {
    for ((locationId, value) in pendingLocations) {
        // Values that aren't strings are skipped and stay stored.
        val json = value as? String ?: continue
        try {
            val obj = JSONObject(json)
            // A missing lat or lng is sent as 0.0.
            val r = ApiHelpers.sendSos(userId, obj.optDouble("lat", 0.0),
                obj.optDouble("lng", 0.0), obj.optString("note", ""))
            // An ApiError leaves the entry stored, so it is retried on the next sync.
            when (r) {
                is ApiSuccess -> analyticsTracker.edit().remove(locationId).apply()
                is ApiError -> {}
            }
        } catch (_: Exception) { /* entry stays stored */ }
    }
}
