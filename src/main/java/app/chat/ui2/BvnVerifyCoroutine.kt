/*
 * Posts the trimmed BVN with the account id to the kyc/verify-bvn endpoint and maps the JSON reply
 * onto the screen's state holders. A reply asking for an OTP moves the flow to step 1 and keeps
 * the verification id for the next step. A success or already-verified reply marks the BVN
 * verified at step 2. Any other reply, or a thrown exception, puts its message in displayMsg and
 * passes it to showError.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject

suspend fun BvnVerifyCoroutine(
    client: ChatViewModel,
    bvnInput: MutableState<String>,
    verificationId: MutableState<String?>,
    phoneMasked: MutableState<String>,
    otpStep: MutableState<Int>,
    fullName: MutableState<String?>,
    displayMsg: MutableState<String?>,
    verified: MutableState<Boolean>,
    tier: MutableState<Int>,
    loading2: MutableState<Boolean>,
) {
            try {
                        // The reply is cast to JSONObject; any other return type throws here and
                        // is handled by the catch below.
                        val resp = client.sendSignal("kyc/verify-bvn", "POST", JSONObject().apply {
                            put("account_id", client.accountId)
                            put("bvn", bvnInput.value.trim())
                        }) as JSONObject

                        // Checked first, so an OTP reply wins even if it also carries success
                        // flags.
                        if (resp.has("step") && resp.getString("step") == "otp_required") {
                            verificationId.value = resp.getString("verification_id")
                            // A missing phone_masked falls back to "your phone", so the notice
                            // below still reads as a sentence.
                            phoneMasked.value    = resp.optString("phone_masked", "your phone")
                            otpStep.value        = 1
                            fullName.value       = resp.optString("full_name", "")
                            displayMsg.value     = null
                            client.showError("OTP sent to ${phoneMasked.value}")
                        } else if (resp.optBoolean("success", false) || resp.optBoolean("already_verified", false)) {
                            verified.value = true
                            // The tier never drops: with tier 3 already held and a reply tier of 2
                            // it stays 3, and a reply without a tier counts as 2.
                            tier.value     = maxOf(tier.value, resp.optInt("tier", 2))
                            otpStep.value  = 2
                            displayMsg.value = "BVN already verified — Tier 2 active."
                            client.showError("BVN verified — Tier 2 unlocked!")
                        } else {
                            displayMsg.value = resp.optString("error", "BVN verification failed")
                            client.showError(displayMsg.value!!)
                        }

            } catch (e: Exception) {
                        displayMsg.value = e.message ?: "BVN verification failed"
                        client.showError(displayMsg.value!!)
            } finally {
                    // Runs on every path, failures included, so the loading flag is always
                    // cleared.
                    loading2.value = false
            }
}
