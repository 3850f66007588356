/*
 * Draws one row of the contact list by its position in filteredUsers, with optional section
 * headers and a trailing divider. Two boundary indexes mark where the "Pinned" and "Recent"
 * headers go. The row's data comes from the user's one-to-one conversation, the blocked-id set and
 * the liveForwards map, and all of it goes into ConversationItem. Click, long-press and audio
 * callbacks are wrapped so that each one is passed this row's user or conversation.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User

@Composable
fun ConversationListItem(
    filteredUsers: List<User>,
    pinnedBoundary: Int,
    recentBoundary: Int,
    conversations: List<Conversation>,
    uid: String,
    onUserClick: (User) -> Unit,
    onAvatarClick: (User) -> Unit,
    onCallClick: (User) -> Unit,
    onVideoClick: (User) -> Unit,
    blockedUserIds: Set<String>,
    viewModel: ChatViewModel,
    liveForwards: Map<String, Long>,
    onJumpToChat: (Conversation?, User) -> Unit,
    index: Int
) {
    // index must be a valid position in filteredUsers, or this throws.
    val user = filteredUsers[index]
    // A negative pinnedBoundary means there is no pinned section, so no header is drawn.
    val isPinned = pinnedBoundary >= 0 && index == pinnedBoundary
    // Example: pinnedBoundary 0 and recentBoundary 3 put "Recent" above item 3. If pinnedBoundary
    // is -1, or recentBoundary is 0 or less, no Recent header appears, because a Recent section
    // only needs a label when pinned items come before it.
    val needsHeader = pinnedBoundary >= 0 && recentBoundary > pinnedBoundary && index == recentBoundary

    Column {
        if (isPinned) {
            // The escaped pair is a surrogate pair for a single emoji, written before the word.
            Text(
                text = "\uD83D\uDCCC Pinned",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 10.dp, bottom = 4.dp),
                color = ChatTheme.statusColors,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        if (needsHeader) {
            HorizontalDivider(thickness = 0.5.dp, color = ChatTheme.dividerColors)
            Text(
                text = "Recent",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 10.dp, bottom = 4.dp),
                color = ChatTheme.statusColors,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        // The direct (one-to-one) conversation with this user, if any
        val conv = conversations.find { c ->
            !c.isGroup && c.participantIds.size == 2 && c.participantIds.contains(user.uid)
        }
        // Reads the unread count stored under the signed-in uid. A missing conversation or entry
        // counts as 0. The Long is narrowed to Int for display.
        val unreadCount = (conv?.unreadCounts?.get(uid) ?: 0L).toInt()
        val isBlocked = blockedUserIds.contains(user.uid)
        // A user counts as a contact only when liveForwards has a key for their uid. That flag
        // decides whether presence is shown.
        val isContact = liveForwards.containsKey(user.uid)
        ConversationItem(
            user = user,
            conversation = conv,
            unreadCount = unreadCount,
            uid = uid,
            onUserClick = onUserClick,
            onAvatarClick = { onAvatarClick(user) },
            onCallClick = { onCallClick(user) },
            onVideoClick = { onVideoClick(user) },
            isUserBlocked = isBlocked,
            onLongPress = { viewModel.onUserLongPress(it) },
            showPresence = isContact,
            onAudioRecorded = { onJumpToChat(conv, user) }
        )
        // On the row that carries the Recent header, the inset bottom divider is left out. That
        // header already draws its own full-width divider above.
        if (!needsHeader) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 82.dp),
                thickness = 0.5.dp,
                color = ChatTheme.dividerColors
            )
        }
    }
}
