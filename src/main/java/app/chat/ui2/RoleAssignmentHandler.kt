/*
 * Turns each RoleAssignment passed in into a coroutine on the given scope that runs DeleteRoleTask
 * with the shared loading and assignments states.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RoleAssignmentHandler(
    private val isLoading: MutableState<Boolean>, private val assignments: MutableState<Map<String, List<String>>>, private val scope: CoroutineScope, private val viewModel: ChatViewModel
) : Function1<RoleAssignment, Unit> {
    override fun invoke(roleAssignment: RoleAssignment) {
        // invoke returns at once, and the delete runs later in the launched coroutine.
        scope.launch { DeleteRoleTask(viewModel, roleAssignment, scope, isLoading, assignments)() }
    }
}
