/*
 * Applies the code typed into urlState off the main thread and reports in errorState: "✓" plus the
 * reply on success, or the formatted message on failure. Success also clears the input and
 * refreshes the referral info.
 */
package app.invite2

import androidx.compose.runtime.MutableState
import app.chat.firebase.BackendClient
import app.chat.firebase.BackendClient.ReferralStatus
import app.helpers.formatError
import app.helpers.refreshReferralInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ValidateInviteSuspend(
    viewModel: BackendClient,
    urlState: MutableState<String>,
    scope: CoroutineScope,
    statusState: MutableState<ReferralStatus?>,
    statusError: MutableState<String?>,
    errorState: MutableState<String?>,
    connectingState: MutableState<Boolean>,
) {
    try {
        val result = withContext(Dispatchers.IO) {
            SubmitCodeSuspend(viewModel, urlState)
        }
        errorState.value = "✓ $result"
        urlState.value = ""
        refreshReferralInfo(scope, viewModel, statusState, statusError)
    } catch (error: Exception) {
        errorState.value = formatError(error.message)
    } finally {
        // Clears the connecting flag after success and failure alike.
        connectingState.value = false
    }
}
