/*
 * Loads the history and takes the array from "history", "transactions" or "data", in that order;
 * entries that are not objects are skipped, and any exception yields an empty list.
 */
package app.chat.firebase

import org.json.JSONArray

suspend fun fetchHistory(client: ApiClient): List<BdcTransaction> {
    return try {
        val json = client.requestJson("/api/bdc/history", "GET", null)
        val arr = json.optJSONArray("history") ?: json.optJSONArray("transactions") ?: json.optJSONArray("data") ?: JSONArray()
        (0 until arr.length()).mapNotNull { client.parseTransaction(arr.optJSONObject(it) ?: return@mapNotNull null) }
    } catch (e: Exception) { emptyList() }
}
