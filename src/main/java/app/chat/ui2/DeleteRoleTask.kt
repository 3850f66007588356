/*
 * Removes a role in two guarded stages: the DELETE request, then a confirmation and a reload of
 * the assignments and loading states through loadRoleAssignments.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/** Deletes a support role and reports the outcome through the view model. */
internal class DeleteRoleTask(val viewModel: ChatViewModel,
    val role: RoleAssignment,
    val scope: CoroutineScope,
    val isLoading: MutableState<Boolean>,
    val assignments: MutableState<Map<String, List<String>>>) {
    suspend operator fun invoke() {
        try {
            viewModel.sendSignal("wallet/admin/support/roles/${role.id}", "DELETE", null)
        } catch (e: Exception) {
            MiscHelpers.reportError("Failed: ", e.message, viewModel)
            // Returning here skips the confirmation and reload when the delete call throws.
            return
        }
        // A throw from the message or the reload is reported the same way.
        try {
            viewModel.showError("Role removed")
            loadRoleAssignments(assignments, isLoading, scope, viewModel)
        } catch (e: Exception) {
            MiscHelpers.reportError("Failed: ", e.message, viewModel)
        }
    }
}
