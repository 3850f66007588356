/*
 * Posts an empty body to renew the signals subscription; status defaults to active, and failures
 * return an unsuccessful result with the message.
 */
package app.chat.firebase

import org.json.JSONObject

suspend fun BackendClient.renewSubscription(): BdcActionResult = try {
    val json = requestJson("/api/bdc/signals/subscription/renew", "POST", JSONObject())
    BdcActionResult(success = true, status = json.optString("status", "active"))
} catch (e: Exception) {
    BdcActionResult(success = false, message = e.message ?: "Could not subscribe")
}
