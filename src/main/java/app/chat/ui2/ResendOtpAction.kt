/*
 * Requests a new OTP for the current verification through the view model, updates the masked phone
 * on success and shows a message for each outcome.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject

suspend fun resendOtpAction(
    viewModel: ChatViewModel,
    verificationId: MutableState<String>,
    maskedPhone: MutableState<String>,
    isResending: MutableState<Boolean>
) {
    try {
        val request = JSONObject()
        request.put("account_id", viewModel.accountId)
        request.put("verification_id", verificationId.value)
        val result = viewModel.sendSignal("kyc/resend-otp", "POST", request)
        // A response without a success field counts as a failure.
        if (result.optBoolean("success", false)) {
            // If the response omits phone_masked, the previous masked phone is kept.
            maskedPhone.value = result.optString("phone_masked", maskedPhone.value)
            viewModel.showMessage("New OTP sent to " + maskedPhone.value)
        } else {
            viewModel.showMessage(result.optString("error", "Resend failed"))
        }
    } catch (e: Exception) {
        viewModel.showMessage("Resend failed: " + e.message)
    } finally {
        // This runs after success, failure or an exception, so the resending flag is always
        // cleared.
        isResending.value = false
    }
}
