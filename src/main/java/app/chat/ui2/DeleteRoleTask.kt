package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/** Deletes a support role and reports the outcome through the view model. */
internal class DeleteRoleTask(val viewModel: ChatViewModel,
    val role: RoleInfo,
    val scope: CoroutineScope,
    val roleListState: MutableState<List<RoleInfo>>,
    val roleCountState: MutableState<Int>) {
    suspend operator fun invoke() {
        try {
            // A failed DELETE is reported and returns early, skipping both the success message and
            // the refresh.
            viewModel.sendSignal("wallet/admin/support/roles/${role.roleId}", "DELETE", null)
        } catch (e: Exception) {
            reportError("Failed: ", e.message, viewModel)
            return
        }
        try {
            // The success text goes out through showError, the same channel that carries failures.
            viewModel.showError("Role removed")
            // This refresh runs only after the DELETE succeeds; if it fails, the role is already
            // gone and only the error is reported.
            SupportScreens.collectEffects(roleListState, roleCountState, scope, viewModel)
        } catch (e: Exception) {
            reportError("Failed: ", e.message, viewModel)
        }
    }
}
