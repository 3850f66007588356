/*
 * Provides a fixed set of chat-screen UI fragments: text labels, emoji, icons and one two-line
 * header, each picked by an integer index. The companion object builds thirty shared instances,
 * indices 0 through 29, and callers invoke Content() from inside a composition to draw the chosen
 * fragment. Some text is looked up through StringResources by key, while other text is a literal
 * English string. Colors come from ChatTheme or are fixed white.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.ui.UiComponents
import app.chat.StringResources
import app.chat.graphics.GroupIcons
import app.chat.icons.ArchiveIcons
import app.chat.local.AppUiUtils
import app.chat.local.CallScreenUi

/**
 * The index is an immutable val, so an instance always draws the same branch, and two instances
 * with equal indices render identically.
 */
class ChatScreenLambda(val index: Int) {

    /**
     * Must be called from a composable context; every branch emits exactly one top-level element,
     * a Text, an Icon or a Row.
     */
    @Composable
    fun Content() {
        // Each instance renders one fixed piece of chat UI, chosen by index.
        when (index) {
            0 -> {
                Text(
                    text = StringResources.get("ch_description_label"),
                )
            }
            1 -> {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services give it no label; the same holds for every Icon below.
                Icon(imageVector = UiComponents.infoIcon(), contentDescription = null, tint = ChatTheme.secondaryColor())
            }
            2 -> {
                // The Row holds only the Column, so vertical centering affects just where that
                // column sits within the row's height.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column {
                        // Negative letter spacing pulls the bold title's glyphs closer together,
                        // and white text relies on a dark surface behind it.
                        Text(StringResources.get("tab_name_ichat"), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.5).sp)
                        // Copying white with alpha 0.5 gives a half-transparent subtitle under the
                        // title.
                        Text(StringResources.get("e2e_encrypted_short"), color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp)
                    }
                }
            }
            // The emoji is drawn as text, so its 32sp size follows the user's font scale.
            3 -> Text(text = "👋", fontSize = 32.sp)
            4 -> Text(text = "Log Out?", fontWeight = FontWeight.Medium)
            5 -> {
                Text(
                    text = "You will need to verify your phone number again to log back in.",
                    color = ChatTheme.mutedColor(),
                    fontSize = 14.sp
                )
            }
            6 -> {
                // fillMaxWidth plus 12dp padding on every side; spacedBy puts 8dp only between the
                // lock emoji and the text, not at the row's edges.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(text = "🔐", fontSize = 16.sp)
                    Text(
                        text = "All messages are end-to-end encrypted.",
                        color = ChatTheme.secondaryColor(),
                        fontSize = 12.sp
                    )
                }
            }
            7 -> Text(text = StringResources.get("new_chat_phone_label"))
            8 -> Text(text = StringResources.get("search_contacts"), color = ChatTheme.hintColor(), fontSize = 13.sp)
            9 -> Text(
                text = "They won't be able to send you messages or see your status updates."
            )
            10 -> Text(
                text = "Our team will review this user's activity. They won't know you reported them."
            )
            11 -> Text(
                text = "This removes the conversation from your Chats list. The contact will remain in your Contacts tab."
            )
            12 -> {
                // The 18dp size modifier replaces Icon's default size, making this icon smaller
                // than the others.
                Icon(
                    modifier = Modifier.size(18.dp),
                    imageVector = GroupIcons.groupIcon(),
                    contentDescription = null,
                    tint = ChatTheme.hintColor()
                )
            }
            13 -> {
                Icon(
                    imageVector = AppUiUtils.primaryIcon(),
                    contentDescription = null,
                    tint = Color.White
                )
            }
            // Indices 97 through 100 here and other literal strings bypass StringResources, unlike
            // indices 0, 2, 7, 8 and the fallback, which look text up by key.
            14 -> Text(text = "Group name *")
            15 -> Text(text = "e.g. Engineering Team, Friday Meeting...")
            16 -> Text(text = "Description (optional)")
            17 -> Text(text = "What is this group about?")
            18 -> Text(text = "🚫 Block")
            19 -> {
                Icon(
                    imageVector = AppUiUtils.primaryIcon(),
                    contentDescription = null,
                    tint = ChatTheme.mutedColor()
                )
            }
            20 -> Text(text = "⚠️ Report")
            21 -> Text(text = "🗑️ Delete")
            22 -> Text(text = "Post an update to all users…")
            23 -> {
                Icon(
                    imageVector = ArchiveIcons.archiveIcon(),
                    contentDescription = null,
                    tint = ChatTheme.accentColor
                )
            }
            24 -> {
                Icon(
                    imageVector = CallScreenUi.tabIcon(),
                    contentDescription = null,
                    tint = Color.White
                )
            }
            25 -> Text(text = "Clear chat history?", fontWeight = FontWeight.Medium)
            26 -> Text(text = "🚫", fontSize = 32.sp)
            27 -> Text(text = "🗑️", fontSize = 32.sp)
            28 -> {
                Icon(
                    imageVector = ArchiveIcons.archiveIcon(),
                    contentDescription = null,
                    tint = Color.White
                )
            }
            else -> Text(
                text = StringResources.get("chat_menu_search"),
                fontSize = 14.sp
            )
        }
    }

    companion object {
        @JvmField val descriptionLabel = ChatScreenLambda(0)
        @JvmField val chatInfoIcon = ChatScreenLambda(1)
        @JvmField val chatTabHeader = ChatScreenLambda(2)
        @JvmField val waveEmoji = ChatScreenLambda(3)
        @JvmField val logOutPrompt = ChatScreenLambda(4)
        @JvmField val verifyPhoneNotice = ChatScreenLambda(5)
        @JvmField val e2eEncryptionNotice = ChatScreenLambda(6)
        @JvmField val newChatPhoneLabel = ChatScreenLambda(7)
        @JvmField val searchContactsLabel = ChatScreenLambda(8)
        @JvmField val blockWarning = ChatScreenLambda(9)
        @JvmField val reportWarning = ChatScreenLambda(10)
        @JvmField val deleteChatWarning = ChatScreenLambda(11)
        @JvmField val groupIconRow = ChatScreenLambda(12)
        @JvmField val groupNameLabel = ChatScreenLambda(13)
        @JvmField val groupNamePrompt = ChatScreenLambda(14)
        @JvmField val groupNameHint = ChatScreenLambda(15)
        @JvmField val groupDescriptionLabel = ChatScreenLambda(16)
        @JvmField val groupDescriptionHint = ChatScreenLambda(17)
        @JvmField val blockButton = ChatScreenLambda(18)
        @JvmField val blockIcon = ChatScreenLambda(19)
        @JvmField val reportButton = ChatScreenLambda(20)
        @JvmField val deleteButton = ChatScreenLambda(21)
        @JvmField val postUpdateHint = ChatScreenLambda(22)
        @JvmField val updateIcon = ChatScreenLambda(23)
        @JvmField val tabTitle = ChatScreenLambda(24)
        @JvmField val clearHistoryPrompt = ChatScreenLambda(25)
        @JvmField val blockEmoji = ChatScreenLambda(26)
        @JvmField val deleteEmoji = ChatScreenLambda(27)
        @JvmField val archiveIcon = ChatScreenLambda(28)
        @JvmField val searchMenuLabel = ChatScreenLambda(29)
    }
}
