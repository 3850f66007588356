/*
 * Fetches one user's account record off the main thread and publishes a four-line summary, or an
 * error message, into shared Compose state, raising the loading flag for the duration of the call.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Loads the account details for [userId] into [result], with [loading] set meanwhile. */
class AccountInfoLoader(
    private val loading: MutableState<Boolean>,
    private val result: MutableState<String?>,
    private val userId: String
) {

    suspend fun load() {
        loading.value = true
        // Clearing the old result first means observers see null rather than stale text while the
        // request runs.
        result.value = null
        try {
            val obj: JSONObject = withContext(Dispatchers.IO) { AdminScreens2.fetchRaw("/wallet/admin/whoami", userId) }
            // Missing keys fall back to 0, "?" or "none", so a sparse response still yields four
            // lines.
            val content = "Account ID: ${obj.optLong("account_id", 0L)}\n" +
                "Phone: ${obj.optString("phone", "?")}\n" +
                "Role: ${obj.optString("role", "?")}\n" +
                "Firebase UID: ${obj.optString("firebase_uid", "none")}"
            result.value = content
        } catch (e: Exception) {
            result.value = "Error: ${e.message}"
        }
        loading.value = false
    }
}
