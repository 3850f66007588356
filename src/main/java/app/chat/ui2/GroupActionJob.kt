/*
 * run writes groupId + action into resultState while the request is in flight. It posts to
 * /admin/groups/{groupId}/{action}, shows the server's message or a fallback in the snackbar, then
 * starts GroupsRefreshJob. resultState is cleared on every exit path.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Posts a group action to the admin API, reports the result and then launches [GroupsRefreshJob]. */
class GroupActionJob(
    private val groupId: String,
    private val action: String,
    private val token: String,
    private val message: String,
    private val chatRepository: SnackbarHostState,
    private val groupName: String,
    private val resultState: MutableState<String?>,
    private val statusState: MutableState<String>,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean?>,
    private val successState: MutableState<String?>,
    private val failureState: MutableState<String?>,
) {

    suspend fun run() {
        // For groupId "g7" and action "mute" the key is "g7mute", which marks which group action
        // is currently running.
        resultState.value = groupId + action
        try {
            val path = "/admin/groups/$groupId/$action"
            val data = AdminScreens3.postJsonSuspend(token, path, message, JSONObject())
            // The fallback text is only used when the response has no "message" field.
            chatRepository.showSnackbar(data.optString("message", "Group '$groupName' $action done"))
            // The refresh runs in its own coroutine, so run returns without waiting for the group
            // list to reload.
            scope.launch {
                GroupsRefreshJob(statusState.value, token, message, loadingState, successState, failureState).run()
            }
        } catch (e: Exception) {
            chatRepository.showSnackbar("Group $action failed: ${e.message}")
        } finally {
            // Runs after success or failure, so the in-progress key never stays set.
            resultState.value = null
        }
    }
}
