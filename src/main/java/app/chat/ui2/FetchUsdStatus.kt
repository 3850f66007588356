/*
 * Sends a GET to /admin/usd/status for userId on the IO dispatcher. Only when __status is 200 does
 * it store the object and its recent array.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Loads the USD status and its recent entries; any failure is ignored.
suspend fun fetchUsdStatus(
    userId: String,
    statusState: MutableState<Any?>,
    recentState: MutableState<Any?>,
) {
    try {
        val json = withContext(Dispatchers.IO) {
            ApiJsonRequest("/admin/usd/status", userId, "GET", null)()
        }
        if (json.optInt("__status") == 200) {
            statusState.value = json
            // optJSONArray gives null when "recent" is absent, so recentState can become null even
            // on a 200.
            recentState.value = json.optJSONArray("recent")
        }
    } catch (_: Exception) {
    }
}
