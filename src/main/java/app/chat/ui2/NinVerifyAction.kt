/*
 * Sends a NIN to the kyc/verify-id endpoint through the view model and maps the JSON reply onto
 * Compose state that drives a step flow. An otp_required step goes to step 1 and stores the
 * verification id and masked phone. A success or already_verified reply goes to step 2 with tier
 * 3. Any other reply keeps the current step and shows its error. All user messages, success ones
 * included, go through showError, and busyState is cleared on every exit.
 */
package app.chat.ui2

import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject

class NinVerifyAction(
    private val apiClient: ChatViewModel,
    private val ninState: androidx.compose.runtime.MutableState<String>,
    private val verificationIdState: androidx.compose.runtime.MutableState<String?>,
    private val maskedPhoneState: androidx.compose.runtime.MutableState<String>,
    private val stepState: androidx.compose.runtime.MutableState<Int>,
    private val messageState: androidx.compose.runtime.MutableState<String?>,
    private val verifiedState: androidx.compose.runtime.MutableState<Boolean>,
    private val tierState: androidx.compose.runtime.MutableState<Int>,
    private val busyState: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend fun verify() {
        try {
                val body = JSONObject()
                body.put("account_id", apiClient.accountId)
                body.put("id_type", "nin")
                // trim drops surrounding whitespace, so " 123 " is sent as "123".
                body.put("id_number", ninState.value.trim().toString())
                val response = apiClient.sendSignal("kyc/verify-id", "POST", body)
                // Checking has first avoids a throw from getString when "step" is absent.
                if (response.has("step") && response.getString("step") == "otp_required") {
                    // If verification_id is missing, getString throws a JSONException, which the
                    // catch below turns into a message.
                    verificationIdState.value = response.getString("verification_id")
                    maskedPhoneState.value = response.optString("phone_masked", "your phone")
                    stepState.value = 1
                    messageState.value = null
                    apiClient.showError("OTP sent to ${maskedPhoneState.value}")
                } else if (response.optBoolean("success", false) || response.optBoolean("already_verified", false)) {
                    verifiedState.value = true
                    tierState.value = 3
                    stepState.value = 2
                    messageState.value = "NIN already verified — Tier 3 active."
                    apiClient.showError("Tier 3 unlocked!")
                } else {
                    val error = response.optString("error", "NIN verification failed")
                    messageState.value = error
                    apiClient.showError(messageState.value!!)
                }
        } catch (e: Exception) {
            val msg = e.message ?: "NIN verification failed"
            messageState.value = msg
            apiClient.showError(messageState.value!!)
        } finally {
            busyState.value = false
        }
    }
}
