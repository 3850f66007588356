/*
 * Posts an empty JSON body to the trial endpoint and reports the outcome without throwing. Any
 * exception becomes ok = false carrying its message.
 */
package app.chat.firebase

import org.json.JSONObject

/**
 * Starts the free trial of the BDC Signals subscription.
 */
internal class TrialStarter(private val client: ApiClient) {

    suspend fun start(): BdcSignalsActionResult {
        return try {
            val json = client.requestJson("/api/bdc/signals/subscription/trial", "POST", JSONObject())
            // status defaults to "trialing" when the reply leaves it out.
            BdcSignalsActionResult(ok = true, status = json.optString("status", "trialing"))
        } catch (e: Exception) {
            BdcSignalsActionResult(ok = false, error = e.message ?: "Could not start the free trial")
        }
    }
}
