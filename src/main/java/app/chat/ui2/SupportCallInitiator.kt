/*
 * Starts a support call for a role. It raises the loading flag and posts the role key to the
 * call-initiate endpoint. On success it marks the call initiated; on failure it reports the error
 * text through MiscHelpers.sendMessage. Loading is cleared in every case.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject

class SupportCallInitiator(
    private val api: ChatViewModel,
    private val callLoading: MutableState<Boolean>,
    private val role: SupportCategory,
    private val callInitiated: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        callLoading.value = true
        try {
            val payload = JSONObject().apply {
                put("role_type", role.key)
            }
            // A response that is null or not a JSONObject makes the cast throw, so it is reported
            // like a failed request.
            val resp = api.sendSignal("wallet/support/call/initiate", "POST", payload) as JSONObject
            resp.optString("call_id", "")
            resp.optString("recording_notice", "This call will be recorded for quality assurance purposes.")
            // This line runs only after the request and the cast succeed, so a failed call never
            // marks the call initiated.
            callInitiated.value = true
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Call failed: ", e.message, api)
        } finally {
            callLoading.value = false
        }
    }
}
