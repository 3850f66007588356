/*
 * Sends the account id, the pending verification id and the trimmed OTP to the BVN confirm
 * endpoint, then writes the outcome into shared Compose state. On success it marks BVN as
 * verified, moves the KYC flow to step 2 and clears the OTP and verification id so they cannot be
 * resubmitted. A failure response or a thrown exception instead stores an error message and shows
 * it through the view model.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject

/**
 * Confirms the BVN OTP entered by the user.
 * `loading` is cleared on every path.
 */
internal class BvnOtpVerifier(
    private val api: ChatViewModel,
    private val verificationId: MutableState<String?>,
    private val otpCode: MutableState<String>,
    private val bvnVerified: MutableState<Boolean>,
    private val tier: MutableState<Int>,
    private val fullName: MutableState<String?>,
    private val kycStep: MutableState<Int>,
    private val statusMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>
) {
    suspend fun verify() {
        try {
            val payload = JSONObject().apply {
                put("account_id", api.accountId)
                put("verification_id", verificationId.value)
                put("otp_code", otpCode.value.trim())
            }
            // A response that is not a JSONObject throws a ClassCastException, which the catch
            // below turns into a status message.
            val data = api.sendSignal("kyc/verify-bvn/confirm", "POST", payload) as JSONObject
            if (data.optBoolean("success", false)) {
                // BVN OTP verified: raise the local tier to at least the one the server reports.
                bvnVerified.value = true
                // The local tier never drops: a local tier of 3 with a server tier of 2 stays 3,
                // and a missing field counts as 2.
                tier.value = maxOf(tier.value, data.optInt("tier", 2))
                // If the response has no full_name, the current name is kept, or an empty string
                // when none is set.
                fullName.value = data.optString("full_name", fullName.value ?: "")
                kycStep.value = 2
                otpCode.value = ""
                verificationId.value = null
                statusMessage.value = "BVN verified successfully! You're now at Tier 2."
                api.showError("BVN verified — Tier 2 unlocked!")
            } else {
                statusMessage.value = data.optString("error", "OTP verification failed")
                api.showError(statusMessage.value!!)
            }
        } catch (e: Exception) {
            statusMessage.value = e.message ?: "OTP verification failed"
            api.showError(statusMessage.value!!)
        } finally {
            loading.value = false
        }
    }
}
