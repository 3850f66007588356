/*
 * Fetches pending transactions from an admin endpoint and publishes the result through Compose
 * state holders. It raises loading and clears error first. On success the parsed list replaces
 * pending, and on failure error gets a message. Loading is lowered in every case. Parsing
 * tolerates missing fields by using defaults and skips array entries that are not objects.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun loadPendingTransactions(
    token: String,
    adminKey: String,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    pending: MutableState<List<PendingTxn>>
) {
    loading.value = true
    error.value = null
    try {
        val json: JSONObject = withContext(Dispatchers.IO) {
            adminGetJson(token, "/wallet/admin/financial/pending", adminKey)
        }
        val array = json.optJSONArray("transactions") ?: JSONArray()
        val list = ArrayList<PendingTxn>()
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            val id = item.optString("id", "")
            val reference = item.optString("reference", id)
            val type = item.optString("type", "transaction")
            val amountKobo = item.optLong("amount_kobo", 0L)
            val status = item.optString("status", "pending")
            // Accepts either the snake_case or the camelCase key for the creation time.
            val createdAt = item.optString("created_at", item.optString("createdAt", ""))
            val account = item.optJSONObject("account")
            // Prefer the nested account's phone, then the top-level fields
            var phone = account?.optString("phone", "") ?: ""
            if (phone.isBlank()) {
                phone = item.optString("phone", item.optString("user_phone", "N/A"))
            }
            // When account exists, its name fields are used even if empty; the top-level names are
            // read only when account is absent.
            val firstName = account?.optString("first_name", "") ?: item.optString("first_name", "")
            val lastName = account?.optString("last_name", "") ?: item.optString("last_name", "")
            val fullName = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
            // Example: first name "Ada" with a blank last name gives "Ada"; both blank gives the
            // phone, which may be "N/A".
            val userName = if (fullName.isBlank()) phone else fullName
            list.add(
                PendingTxn(
                    id = id,
                    reference = reference,
                    type = type,
                    status = status,
                    createdAt = createdAt,
                    senderPhone = phone,
                    userName = userName,
                    amountKobo = amountKobo
                )
            )
        }
        // Assigned only after the whole array parses, so a failure leaves the previous list in
        // place.
        pending.value = list
    } catch (e: Exception) {
        // Uses the exception's class name when the exception has no message.
        error.value = e.message ?: (e.javaClass.simpleName + " while loading pending transactions")
    } finally {
        loading.value = false
    }
}
