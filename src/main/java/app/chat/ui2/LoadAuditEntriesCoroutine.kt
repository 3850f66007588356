/*
 * Loads up to 100 audit entries from an admin endpoint and publishes them through shared state,
 * with the loading and error flags set around the request. Each object in the response's "entries"
 * array becomes one AuditEntry. The list is replaced only when the request and the parse both
 * succeed.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Fetch entries from GET /wallet/admin/support/audit */
class LoadAuditEntriesCoroutine(
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val entries: MutableState<List<AuditEntry>>,
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        error.value = null
        try {
            val body = fetchHealthSnapshot(
                context,
                "https://api.messenger.example",
                "/wallet/admin/support/audit?limit=100",
                "GET",
                null,
            )
            // A missing or non-array "entries" value leaves arr null, which publishes an empty
            // list rather than an error.
            val arr = body.optJSONArray("entries")
            val list = mutableListOf<AuditEntry>()
            if (arr != null) {
                for (i in 0 until arr.length()) {
                    // Elements that are not JSON objects are skipped, so the list can be shorter
                    // than the array.
                    val o = arr.optJSONObject(i) ?: continue
                    // target_phone becomes null when the key is absent or JSON null. The other
                    // string fields fall back to empty text, and a missing "at" is formatted as 0.
                    list.add(
                        AuditEntry(
                            id = o.optString("id"),
                            at = formatTimestamp(o.optLong("at")),
                            adminPhone = o.optString("admin_phone"),
                            action = o.optString("action"),
                            targetPhone = o.takeIf { !it.isNull("target_phone") }?.optString("target_phone"),
                            reason = o.optString("reason"),
                            result = o.optString("result"),
                        )
                    )
                }
            }
            entries.value = list
        } catch (e: Exception) {
            // The previous entries stay in place, and the message is shown, or the fixed text when
            // the exception has none.
            error.value = e.message ?: "Audit load failed"
        } finally {
            loading.value = false
        }
    }
}
