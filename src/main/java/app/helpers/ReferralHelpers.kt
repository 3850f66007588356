package app.helpers

import androidx.compose.runtime.MutableState
import app.chat.firebase.BackendClient
import app.chat.firebase.BackendClient.ReferralStatus
import app.invite2.FetchResultSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The referral screen's shared steps: the text of a failed call and a reload of the referral status.

/** The message of a failed backend call, or a general one when it has none. */
fun formatError(message: String?): String = message ?: "Network error"

/** Reloads the referral status into [statusState] in [scope]; a failure goes to [errorState]. */
fun refreshReferralInfo(scope: CoroutineScope, client: BackendClient, statusState: MutableState<ReferralStatus?>, errorState: MutableState<String?>) {
    scope.launch { FetchResultSuspend(client, statusState, errorState) }
}
