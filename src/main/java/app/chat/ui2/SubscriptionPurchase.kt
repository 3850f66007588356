/*
 * Runs the trial or subscription starter on the IO dispatcher, chosen by isTrial. It writes a
 * success or error message into messageState and, after a success, passes the view model, service
 * and three screen states to a further call. busyState brackets the whole run.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.api.ApiClient
import app.chat.firebase.SignalsService
import app.chat.firebase.SubscriptionStarter
import app.chat.firebase.TrialStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts the free trial or the paid subscription off the main thread, shows the outcome in
 * [messageState] and refreshes the screen state after a success.
 */
class SubscriptionPurchase(
    private val isTrial: Boolean,
    private val service: SignalsService,
    private val busyState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val viewModel: ApiClient,
    private val statusState: MutableState<*>,
    private val detailState: MutableState<*>,
    private val historyState: MutableState<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The busy flag is raised and the old message cleared before the background call starts.
        busyState.value = true
        messageState.value = null
        val result = if (isTrial) {
            withContext(Dispatchers.IO, TrialStarter(service))
        } else {
            withContext(Dispatchers.IO, SubscriptionStarter(service))
        }
        if (result.success) {
            messageState.value = if (isTrial) {
                "Free trial started \u2713 \u2014 enjoy the signals"
            } else {
                "Subscribed \u2713 \u2014 \u20a62,000 charged to your wallet"
            }
            android.support.v4.media.session.b_2.b(viewModel, service, statusState, detailState, historyState)
        } else {
            // When the result carries no error text, a fixed retry message is shown instead.
            messageState.value = result.error ?: "Could not complete \u2014 try again"
        }
        // Both branches reach this line, so the busy flag clears after a success or a failure.
        busyState.value = false
    }
}
