/*
 * Renders two kinds of rows for a lazy chat list, each as a callable object that looks up its
 * element by index in a shared untyped list. The user row casts the element to User and draws a
 * 64dp avatar with a ring. The ring's brush depends on whether the view model finds a status for
 * the user's uid, and the row shows the first word of the name. Tapping the row passes the uid to
 * onUserClick. The entry row casts the element to ChatEntry, keeps a remembered click action and
 * wraps the card content in a rounded white surface.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.actions.ItemClickAction
import app.chat.components.EmojiImage
import app.chat.model.ChatEntry
import app.chat.theme.Chat
import app.chat.ui2.avatarGradientFor
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

/**
 * Callers must only pass indexes whose element is a User, because any other element makes the cast
 * in invoke throw a ClassCastException.
 */
internal class ChatUserItemContent(
    private val items: List<Any>,
    private val onUserClick: (String) -> Unit,
    private val selectionState: ChatViewModel,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as User
        Row(
            modifier = Modifier
                .clickable { onUserClick(item.uid) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Box(
                modifier = Modifier.size(64.dp),
                contentAlignment = Alignment.Center,
            ) {
                // A non-null result from findStatus switches on the sweep gradient ring and tints
                // the emoji with the first gradient color.
                val isSelected = selectionState.findStatus(item.uid) != null
                val gradients = avatarGradientFor(item.uid)
                // Ring behind the avatar: gradient when the user has a status, plain otherwise
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(
                            if (isSelected) Brush.sweepGradient(gradients) else Brush.linearGradient(
                                listOf(Chat.primaryColor, Chat.primaryColor)
                            )
                        )
                )
                // A 56dp circle over the 64dp ring leaves (64 - 56) / 2 = 4dp of ring visible on
                // each side, and the 1dp padding gives the 50dp image a 54dp area to center in.
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(Chat.surfaceColor, RectangleShape)
                        .padding(1.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    EmojiImage(
                        item.emoji,
                        if (isSelected) gradients[0] else Chat.primaryColor,
                        item.photoUrl,
                        50.dp
                    )
                }
            }
            Text(
                item.name.split(" ").first(),
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = Chat.secondaryTextColor,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * This follows the same index contract as the user row, but the element at each index passed in
 * must be a ChatEntry.
 */
internal class ChatEntryItemContent(
    private val items: List<Any>,
    private val selectionState: ChatViewModel,
    private val onItemClick: (ChatEntry) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as ChatEntry
        // The action is keyed on all three inputs, so it is reused across recompositions and
        // rebuilt only when the view model, entry or callback changes.
        val onClick = remember(selectionState, item, onItemClick) {
            ItemClickAction(selectionState, item, onItemClick, 1)
        }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(14.dp),
            color = Color.White,
        ) {
            // This builds the card content for the entry and calls it at once inside the surface.
            ItemCardContent(item, 0)()
        }
    }
}
