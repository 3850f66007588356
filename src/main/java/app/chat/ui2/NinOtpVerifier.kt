/*
 * Confirms an ID-check OTP with the server and writes the outcome into the caller's Compose
 * states. It posts the account id, the verification id and the trimmed code to
 * kyc/verify-id/confirm. On a success flag it marks the user verified at tier 3, moves to step 2
 * and clears the inputs. On a failure or an exception it puts the message in errorState and shows
 * it.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject

suspend fun NinOtpVerifier(
    apiClient: ChatViewModel,
    verificationIdState: MutableState<String?>,
    otpCodeState: MutableState<String>,
    verifiedState: MutableState<Boolean>,
    tierState: MutableState<Int>,
    stepState: MutableState<Int>,
    errorState: MutableState<String>,
    loadingState: MutableState<Boolean>
) {
    try {
        val json = JSONObject().apply {
            put("account_id", apiClient.accountId)
            put("verification_id", verificationIdState.value)
            put("otp_code", otpCodeState.value.trim())
        }

        val response = apiClient.sendSignal("kyc/verify-id/confirm", "POST", json)

        // A response without a success key counts as a failure.
        if (response.optBoolean("success", false)) {
            verifiedState.value = true
            tierState.value = 3
            stepState.value = 2

            otpCodeState.value = ""
            verificationIdState.value = null

            errorState.value =
                "NIN verified! You're now at Tier 3 — full access unlocked."

            apiClient.showError("Tier 3 unlocked!")

        } else {
            errorState.value = response.optString("error", "OTP verification failed")
            apiClient.showError(errorState.value)
        }

    } catch (e: Exception) {
        errorState.value = e.message ?: "OTP verification failed"
        apiClient.showError(errorState.value)

    } finally {
        // This runs on every path, including exceptions, so the caller can set loadingState to
        // true before calling and rely on it being cleared.
        loadingState.value = false
    }
}
