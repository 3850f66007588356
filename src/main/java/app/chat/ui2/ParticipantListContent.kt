package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User

/**
 * Adds one row per participant id, with the id as the item key. Lazy lists reject duplicate keys,
 * so participantIds must not repeat. [participants] are the users known for those ids.
 */
fun LazyListScope.participantListContent(
    conversation: Conversation,
    participants: List<User>,
    currentUserId: String,
    viewModel: ChatViewModel,
    showActions: Boolean
) {
    val members = conversation.participantIds
    itemsIndexed(members, key = { _, it -> it }) { index, _ ->
        GroupMemberRow(members, conversation, participants, currentUserId, viewModel, showActions)(this, index)
    }
}
