/*
 * Loads accounts from the backend, taking the "accounts" or "data" array; any failure yields an
 * empty list.
 */
package app.chat.firebase

import org.json.JSONArray

suspend fun ApiClient.fetchAccounts(): List<DomAccount> = try {
    val json = getJson("/api/bdc/accounts")
    val arr = json.optJSONArray("accounts") ?: json.optJSONArray("data") ?: JSONArray()
    (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(::parseAccount) }
} catch (_: Exception) { emptyList() }
