/*
 * Draws the list item at index from users, and switchId picks one of three layouts. Layout 0 is a
 * compact chip for a chosen User, with an "x" badge that removes it. Layout 1 is a full User row
 * whose click or checkbox toggles selection. Any other value draws a 72dp StatusItem tile that
 * shows media, an audio glyph or short text, plus a remove button. All three read or edit the
 * shared snapshot list selectedUsers, so any change to it recomposes every item that reads it.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.components.EmojiImage
import app.chat.ChatTheme
import coil.compose.AsyncImage
import com.drarito.chat.data.model.User

/**
 * Users is untyped, and each branch casts its element. So switchId must match the element type,
 * User for 0 and 1 and StatusItem otherwise, or the cast throws ClassCastException.
 */
class UserRowContent(
    val users: List<Any?>, val selectedUsers: SnapshotStateList<Any?>, val switchId: Int
) {
    @Composable operator fun invoke(
        it: LazyItemScope, index: Int) { when (switchId) {
        0 -> {
            val user = users[index] as User
            Column(
                modifier = Modifier.width(52.dp),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box {
                    EmojiImage(user.emoji, ChatTheme.primaryColor, user.photoUrl, 44)
                    // This is an 18dp badge pinned to the avatar's top-end corner. remove(user)
                    // drops the first element equal to user by equals(), while layout 1 matches by
                    // uid.
                    Box(
                        modifier = Modifier
                            .size(18.dp)
                            .clip(CircleShape)
                            .background(ChatTheme.infoColor)
                            .align(Alignment.TopEnd)
                            .clickable { selectedUsers.remove(user) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "x",
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
                // Only the first space-separated word is shown, so "first last" shows "first". An
                // empty name gives an empty label, because split always returns at least one
                // element.
                Text(
                    user.name.split(" ").first(),
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 9.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        1 -> {
            val user = users[index] as User
            // Selection is tested by uid, so another User instance with the same uid counts as
            // selected. This cast also needs every element of selectedUsers to be a User.
            val isSelected = selectedUsers.any { (it as User).uid == user.uid }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isSelected) ChatTheme.primaryColor.copy(alpha = 0.05f) else Color.Transparent)
                    .clickable {
                        // isSelected is read when the row is composed. removeAll drops every entry
                        // with this uid, and add runs only when none matched, so this path never
                        // adds a duplicate.
                        if (isSelected) {
                            selectedUsers.removeAll { (it as User).uid == user.uid }
                        } else {
                            selectedUsers.add(user)
                        }
                    }
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                EmojiImage(user.emoji, ChatTheme.primaryColor, user.photoUrl, 40)
                // weight(1f) lets the name and phone column fill the space between the avatar and
                // the checkbox.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        user.name,
                        color = ChatTheme.secondaryTextColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        user.phone,
                        color = ChatTheme.borderColorValue(),
                        fontSize = 12.sp
                    )
                }
                // The checkbox applies the same uid rules as the row click. Here the new checked
                // value decides between add and removeAll, not the isSelected captured at
                // composition.
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { checked ->
                        if (checked) {
                            selectedUsers.add(user)
                        } else {
                            selectedUsers.removeAll { (it as User).uid == user.uid }
                        }
                    },
                    colors = CheckboxDefaults.colors(checkedColor = ChatTheme.primaryColor)
                )
            }
        }
        else -> {
            val userStatus = users[index] as StatusItem
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(userStatus.backgroundColor)
            ) {
                // A non-blank mediaUri is loaded by Coil and cropped to fill the tile. A blank one
                // falls back to the centered glyph or text.
                if (!userStatus.mediaUri.isBlank()) {
                    AsyncImage(
                        model = userStatus.mediaUri,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = when (userStatus.type) {
                                // Audio statuses show a note glyph whatever their text.
                                StatusType.AUDIO -> "🎵"
                                else -> {
                                    // Other types show the first two characters of text, so
                                    // "Hello" shows "He". Empty text shows the memo glyph.
                                    userStatus.text.take(2).ifEmpty { "📝" }
                                }
                            },
                            fontSize = 20.sp
                        )
                    }
                }
                // The remove button is a 22dp half-transparent black circle at the tile's top-end
                // corner. Its click action is RemoveAtAction built from selectedUsers and this
                // item's index.
                IconButton(
                    onClick = RemoveAtAction(selectedUsers, index),
                    modifier = Modifier
                        .size(22.dp)
                        .align(Alignment.TopEnd)
                        .background(Color.Black.copy(alpha = 0.5f), CircleShape),
                    content = ComposableLambdas.iconLambda
                )
            }
        }
    } }
}
