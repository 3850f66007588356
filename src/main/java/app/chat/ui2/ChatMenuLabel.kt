/*
 * Chooses the label for a chat menu item, based on the item's position and the user's current
 * state in the view model. Each branch checks one collection keyed by the user's uid and shows one
 * of two localized strings, so the label always offers the opposite of the current state.
 */
package app.chat.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

@Composable
fun ChatMenuLabel(
    viewModel: ChatViewModel,
    user: User,
    index: Int
) {
    // Index 0 is mute, 1 is pin, 2 is read receipts, and 3 or any other value is block.
    when (index) {
        0 -> {
            val uid = user.uid
            if (viewModel.isConversationMuted(uid)) {
                Text(StringResources.get("chat_menu_unmute_notifications"), fontSize = 14.sp)
            } else {
                Text(StringResources.get("chat_menu_mute_notifications"), fontSize = 14.sp)
            }
        }
        1 -> {
            // Checks the keys of the pinnedChats map, so the stored value does not affect the
            // label.
            if (viewModel.pinnedChats.value.containsKey(user.uid)) {
                Text(StringResources.get("chat_menu_unpin_chat"), fontSize = 14.sp)
            } else {
                Text(StringResources.get("chat_menu_pin_chat"), fontSize = 14.sp)
            }
        }
        2 -> {
            // When the uid is in readReceiptSettings, the label reads "enable". When it is absent,
            // the label reads "disable".
            if (viewModel.readReceiptSettings.value.contains(user.uid)) {
                Text(StringResources.get("chat_menu_enable_read_receipts"), fontSize = 14.sp)
            } else {
                Text(StringResources.get("chat_menu_disable_read_receipts"), fontSize = 14.sp)
            }
        }
        else -> {
            // Reached for index 3 and for any index outside 0–2.
            if (viewModel.blockedUsersStore.value.contains(user.uid)) {
                Text(StringResources.get("chat_menu_unblock_user"), fontSize = 14.sp)
            } else {
                Text(StringResources.get("chat_menu_block_user"), fontSize = 14.sp)
            }
        }
    }
}
