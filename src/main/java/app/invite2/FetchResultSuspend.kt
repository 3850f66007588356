package app.invite2

import androidx.compose.runtime.MutableState
import app.chat.firebase.BackendClient
import app.chat.firebase.BackendClient.ReferralStatus
import app.helpers.formatError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the referral info off the main thread; on failure stores the error text
suspend fun FetchResultSuspend(viewModel: BackendClient, statusState: MutableState<ReferralStatus?>, errorState: MutableState<String?>) {
    try {
        val statusResult = withContext(Dispatchers.IO) { LoadStatusSuspend(viewModel) }
        // On success the old error is cleared; on failure the previous status stays as it was.
        statusState.value = statusResult
        errorState.value = null
    } catch (e: Exception) {
        errorState.value = formatError(e.message)
    }
}
