package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation

/**
 * Adds one row per participant id, with the id as the item key. Lazy lists reject duplicate keys,
 * so participantIds must not repeat.
 */
fun participantListContent(
    conversation: Conversation,
    admins: List<String>,
    currentUserId: String,
    viewModel: ChatViewModel,
    isAdmin: Boolean
): LazyListScope.() -> Unit = {
    val members = conversation.participantIds
    itemsIndexed(members, key = { _, it -> it }) { _, memberId ->
        GroupMemberRow(
            memberId = memberId,
            conversation = conversation,
            isAdmin = admins.contains(memberId),
            isCurrentUser = memberId == currentUserId,
            isCurrentUserAdmin = isAdmin,
            viewModel = viewModel
        )
    }
}
