/*
 * Draws one row of a group's member list. For the member id at the given index, it finds that user
 * in users and otherwise falls back to the signed-in user when the id is the current uid. It then
 * shows an avatar, a display name and an admin badge when the id is in the conversation's
 * adminIds. When canManage is set and the row is not the current user, a three-dot button opens a
 * dropdown. Its items promote, demote or remove that member through the view model, and each
 * closes the menu before acting.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.emoji.EmojiComposables
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User

/**
 * invoke is called per lazy-list item with an index into memberIds; the constructor values are
 * shared by every call on the instance.
 */
internal class GroupMemberRow(
    private val memberIds: List<String>,
    private val conversation: Conversation,
    private val users: List<User>,
    private val currentUid: String,
    private val viewModel: ChatViewModel,
    private val canManage: Boolean
) {

    @Composable
    operator fun invoke(LazyItemScope: LazyItemScope, memberIndex: Int) {
        // memberIndex must lie within memberIds, otherwise indexing throws.
        val uid = memberIds[memberIndex]
        val resolved = users.firstOrNull { user -> user.uid == uid }
        // A uid missing from users resolves only when it is the current uid; any other missing uid
        // leaves user null, so the row shows the unknown label and the default emoji.
        val user = resolved ?: if (uid == currentUid) viewModel.getSignedInUser() else null
        val isAdmin = conversation.adminIds.contains(uid)
        val isYou = uid == currentUid
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(ChatTheme.cardColor())
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The smiley emoji and a default photo URL apply when user is null or lacks the value.
            val emoji = user?.emoji ?: "😊"
            val accent = ChatTheme.successColorValue()
            val photoUrl = user?.photoUrl ?: ""
            EmojiComposables.EmojiImage(emoji, accent, photoUrl, 36)
            Column(modifier = Modifier.weight(1f)) {
                // The current user's row always reads the localized "grp_you" text, even when
                // their name is known; other rows use the name, or "grp_unknown" when there is
                // none.
                val displayName = if (isYou) {
                    StringResources.localized("grp_you")
                } else {
                    user?.name ?: StringResources.localized("grp_unknown")
                }
                Text(
                    text = displayName,
                    color = ChatTheme.textColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The badge is shown on any admin's row, including the current user's own row.
                if (isAdmin) {
                    Text(
                        text = StringResources.localized("grp_admin_badge"),
                        color = accent,
                        fontSize = 11.sp
                    )
                }
            }
            // There is never a menu on the current user's own row, even for a manager.
            if (canManage && uid != currentUid) {
                // Remembered per row, so the menu starts closed and keeps its open state across
                // recompositions.
                val expanded = remember { mutableStateOf(false) }
                Box {
                    // The button's and the dismiss handler's BooleanStateAction objects are built
                    // once via remember and share the same expanded state with the menu items.
                    IconButton(onClick = remember { BooleanStateAction(1, expanded) }) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = remember { BooleanStateAction(2, expanded) }
                    ) {
                        // The items receive expanded so that each one can close the menu when
                        // chosen.
                        GroupMemberMenuItems(isAdmin, viewModel, conversation, uid, expanded)
                    }
                }
            }
        }
    }
}

/** The admin's menu on another member's row: make or remove admin, or remove from the group. */
@Composable
private fun GroupMemberMenuItems(isAdmin: Boolean, viewModel: ChatViewModel, conversation: Conversation, uid: String, expanded: MutableState<Boolean>) {
    // Both the label and the action switch on isAdmin as captured when the row composed. For
    // example, an admin row shows "Remove admin" and calls demoteGroupAdmin.
    DropdownMenuItem(
        text = { Text(if (isAdmin) "Remove admin" else "Make admin") },
        onClick = {
            expanded.value = false
            if (isAdmin) viewModel.demoteGroupAdmin(conversation.id, uid) else viewModel.promoteGroupAdmin(conversation.id, uid)
        }
    )
    // Removal runs immediately on tap; there is no confirmation step in this menu.
    DropdownMenuItem(
        text = { Text("Remove from group") },
        onClick = {
            expanded.value = false
            viewModel.removeGroupMember(conversation.id, uid)
        }
    )
}
