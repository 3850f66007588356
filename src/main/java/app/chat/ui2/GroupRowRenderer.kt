package app.chat.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.chat.ui.GroupController
import kotlinx.coroutines.CoroutineScope

/** Item content for the group list: draws one group with the entries stored under its id. */
class GroupRowRenderer(
    private val groups: List<GroupInfo>,
    private val membersByGroup: LinkedHashMap<String, List<Any>>,
    private val scope: CoroutineScope,
    private val controller: GroupController,
    private val pendingState: MutableState<Boolean>,
    private val selectionState: MutableState<String?>,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val group = groups[index]
        // A group with no entry under its id is drawn with an empty list rather than failing.
        val members = membersByGroup[group.id] ?: emptyList()
        // The handler is rebuilt only when scope or controller change.
        val onAction = remember(scope, controller) {
            GroupActionHandler(pendingState, selectionState, scope, controller)
        }
        GroupCard(group, members, onAction)
    }
}
