/*
 * Runs one support operation for a phone number. It posts phone and reason to the endpoint chosen
 * by action, shows the reply's message in a snackbar, clears the result and feedback states and
 * starts a fresh lookup. loadingState stays true from the first line until the snackbar is gone or
 * the error has been shown. Any exception from the request ends in a "Failed:" snackbar instead of
 * propagating.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Executes a KYC/action operation on the support API and reports the result.
 */
internal class SupportActionJob(
    private val phone: String,
    private val reason: String,
    private val action: String,
    private val context: Context,
    private val snackbarHost: SnackbarHostState,
    private val loadingState: MutableState<Boolean>,
    private val tierState: MutableState<String>,
    private val resultState: MutableState<String?>,
    private val feedbackState: MutableState<String?>,
    private val scope: CoroutineScope,
    private val firstInputState: MutableState<String>,
    private val secondInputState: MutableState<String>,
    private val thirdInputState: MutableState<String>,
    private val fourthInputState: MutableState<String>,
) {
    suspend fun run() {
        loadingState.value = true
        try {
            val body = JSONObject().put("phone", phone).put("reason", reason)
            // JSONObject.put returns the same object, so the KYC branches add action (and tier) to
            // body itself; a tier of "2" sends 2, while blank or non-numeric text sends 3.
            val result = when (action) {
                "unfreeze" -> AdminScreens.fetchHealthSnapshot(context, "https://api.service.example", "/wallet/admin/support/account/unfreeze", "POST", body)
                "freeze" -> AdminScreens.fetchHealthSnapshot(context, "https://api.service.example", "/wallet/admin/support/account/freeze", "POST", body)
                "kyc_verify" -> AdminScreens.fetchHealthSnapshot(context, "https://api.service.example", "/wallet/admin/support/kyc/override", "POST", body.put("action", "verify").put("tier", tierState.value.toIntOrNull() ?: 3))
                "kyc_reset" -> AdminScreens.fetchHealthSnapshot(context, "https://api.service.example", "/wallet/admin/support/kyc/override", "POST", body.put("action", "reset"))
                "device_kick" -> AdminScreens.fetchHealthSnapshot(context, "https://api.service.example", "/wallet/admin/support/device/kick", "POST", body)
                "otp_unblock" -> AdminScreens.fetchHealthSnapshot(context, "https://api.service.example", "/wallet/admin/support/otp/unblock", "POST", body)
                else -> JSONObject()
            }
            // An unknown action makes no request and yields an empty object, which, like a reply
            // without "message", shows "Done ✓".
            val msg = result.optString("message", "Done ✓")
            // showSnackbar suspends until the snackbar is dismissed, so the state resets and the
            // refresh wait for it.
            snackbarHost.showSnackbar(msg)
            resultState.value = null
            feedbackState.value = ""
            // Launched separately, the refresh doesn't hold loadingState, and its errors fall
            // outside this try/catch.
            scope.launch {
                refreshSupportLookup(phone, context, firstInputState, secondInputState, thirdInputState, fourthInputState)
            }
        } catch (e: Exception) {
            snackbarHost.showSnackbar("Failed: ${e.message}")
        } finally {
            loadingState.value = false
        }
    }
}
