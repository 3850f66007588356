package app.chat.ui2

import kotlinx.coroutines.withContext
import org.json.JSONObject

// Loads the USD status and its recent entries; any failure is ignored.
suspend fun fetchUsdStatus(
    userId: String,
    statusState: D0.f0_2,
    recentState: D0.f0_2,
) {
    try {
        val json = withContext(
            z8.P_2.b,
            ApiJsonRequest("/admin/usd/status", userId, "GET", null, null)
        ) as JSONObject
        // A missing "__status" reads as 0, so only an explicit 200 updates anything. A missing or
        // non-array "recent" sets recentState to null.
        if (json.optInt("__status") == 200) {
            statusState.value = json
            recentState.value = json.optJSONArray("recent")
        }
    } catch (_: Exception) {
    }
}
