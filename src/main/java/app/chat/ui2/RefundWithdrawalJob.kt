/*
 * Runs an admin refund of one withdrawal. It marks the withdrawal as in progress and posts its
 * reference to the refund endpoint. On success it shows a snackbar, then starts the account
 * follow-up calls, passing along the given scope and each call's own loading, error and result
 * states. Any exception thrown in the try block ends in a failure snackbar carrying its message.
 * The in-progress marker is cleared in finally whether the refund succeeded or failed.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import app.chat.ui2.AdminScreens3.launchAccountAction
import app.chat.ui2.AdminScreens3.launchAccountChange
import app.chat.ui2.AdminScreens3.postJsonSuspend
import app.chat.ui2.AdminScreens3.submitPhoneNumber
import org.json.JSONObject

class RefundWithdrawalJob(
    private val withdrawalId: String,
    private val baseUrl: String,
    private val adminToken: String,
    private val snackbarHostState: SnackbarHostState,
    private val refundStatus: androidx.compose.runtime.MutableState<String?>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val loadingFlagA: androidx.compose.runtime.MutableState<Boolean>,
    private val errorStateA: androidx.compose.runtime.MutableState<String?>,
    private val resultStateA: androidx.compose.runtime.MutableState<String?>,
    private val loadingFlagB: androidx.compose.runtime.MutableState<Boolean>,
    private val errorStateB: androidx.compose.runtime.MutableState<String?>,
    private val resultStateB: androidx.compose.runtime.MutableState<String?>,
    private val refundResult: androidx.compose.runtime.MutableState<UserAccountInfo?>,
    private val errorFlag: androidx.compose.runtime.MutableState<Boolean>,
    private val messageState: androidx.compose.runtime.MutableState<String?>
) {
    suspend fun run() {
        // Holds the id of the withdrawal being refunded so callers can tell which one is in
        // progress; it is reset to null when run ends.
        refundStatus.value = withdrawalId
        try {
            postJsonSuspend(baseUrl = baseUrl, path = "/wallet/admin/financial/refund-withdrawal", token = adminToken,
        body = JSONObject().put("reference", withdrawalId))
            // Reached only if the post did not throw. showSnackbar suspends until the snackbar is
            // dismissed or times out, so the follow-up calls start only after that.
            snackbarHostState.showSnackbar("Withdrawal $withdrawalId refunded successfully")
            launchAccountChange(scope, baseUrl, adminToken, loadingFlagA, errorStateA, resultStateA)
            launchAccountAction(scope, baseUrl, adminToken, loadingFlagB, errorStateB, resultStateB)
            // The phone-based call runs only when refundResult already holds an account with a
            // phone; otherwise it is skipped.
            refundResult.value?.phone?.let { phone -> submitPhoneNumber(scope, errorFlag, baseUrl, adminToken, messageState, refundResult, phone) }
        } catch (e: Exception) {
            snackbarHostState.showSnackbar("Refund failed: ${e.message}")
        } finally {
            refundStatus.value = null
        }
    }
}
