/*
 * Posts a JSON body holding the force flag to the admin endpoint for one user and action. On
 * success it clears the pending action and the force dialog, shows the response message and
 * reloads the user's details, and on failure it stores the error message.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Runs an admin action on a user, shows the server's message in a snackbar
 * and reloads the user's details. A "balance" error on delete opens the
 * force dialog.
 */
suspend fun executeAction(
    force: Boolean, base: String, user: UserAccountInfo, action: String, token: String,
    snackbarHostState: SnackbarHostState,
    _actionRunning: MutableState<Boolean>, _actionError: MutableState<String?>,
    _pendingAction: MutableState<String?>, _showForceDialog: MutableState<Boolean>,
    scope: CoroutineScope, _userDetails: MutableState<JSONObject?>,
    _detailsLoading: MutableState<Boolean>, _detailsError: MutableState<String?>
) {
    _actionRunning.value = true
    _actionError.value   = null
    try {
        val body = JSONObject().put("force", force)
        val res  = postJsonSuspend(base, "/admin/users/${user.id}/$action", token, body)
        _pendingAction.value = null
        _showForceDialog.value = false
        val successMsg = res.optString("message", "Action '$action' completed")
        snackbarHostState.showSnackbar(successMsg)
        reloadUserDetails(scope, _userDetails, base, token, _detailsLoading, _detailsError, user.id)
    } catch (e: Exception) {
        // Only a delete failure whose message contains "balance" raises the force dialog, and both
        // branches keep the message.
        if (action == "delete" && e.message?.contains("balance") == true) {
            _showForceDialog.value = true
            _actionError.value = e.message
        } else {
            _actionError.value = e.message
        }
    } finally {
        // This runs on every path, so the running flag is cleared even after an exception.
        _actionRunning.value = false
    }
}
