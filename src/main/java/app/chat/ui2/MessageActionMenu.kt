/*
 * Builds a long-press action menu for one chat message and draws it as a column of tappable
 * icon-and-label rows with thin dividers between them. The constructor takes the message, its
 * starred flag and one callback per action. The content lambda picks which rows appear from the
 * message type, and invoke runs that lambda with the caller's composer, so an instance can be
 * passed where a (Composer, Int) function is expected. The menu keeps no state of its own, and
 * each row calls its callback directly when tapped.
 */
package app.chat.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import app.chat.ChatTheme
import app.chat.StringResources

internal class MessageActionMenu(
    val message: Message,
    val onReply: () -> Unit,
    val onCopy: () -> Unit,
    val isStarred: Boolean,
    val onStar: () -> Unit,
    val onTranslate: () -> Unit,
    val onForward: () -> Unit,
    val onSave: () -> Unit,
    val onScanQr: () -> Unit,
    val onSelect: () -> Unit,
    val onReport: () -> Unit,
    val onDelete: () -> Unit
) : (Composer, Int) -> Unit {

    /**
     * The item list is rebuilt from the constructor values on every composition, so the rows
     * change only when a new instance is created with different arguments.
     */
    private val content: @Composable () -> Unit = {
        Column {
            val items = buildList {
                // Images and videos count as media, which swaps Copy for Save, and only images
                // also get Scan QR. An IMAGE message yields nine rows, a VIDEO eight, and any
                // other type eight.
                val isMedia = message.type == MessageType.IMAGE || message.type == MessageType.VIDEO
                add(MenuItem("\u21a9\ufe0f", StringResources.get("msg_reply"), action = onReply))
                if (!isMedia) add(MenuItem("\ud83d\udccb", StringResources.get("msg_copy"), action = onCopy))
                // One callback serves both directions, and only the label switches between the
                // star and unstar strings.
                add(MenuItem("⭐", StringResources.get(if (isStarred) "msg_menu_unstar" else "msg_menu_star"), action = onStar))
                add(MenuItem("🌐", StringResources.get("msg_menu_translate"), action = onTranslate))
                add(MenuItem("\u2197\ufe0f", StringResources.get("msg_forward"), action = onForward))
                if (isMedia) add(MenuItem("💾", StringResources.get("common_save"), action = onSave))
                if (message.type == MessageType.IMAGE) add(MenuItem("🔍", StringResources.get("msg_menu_scan_qr"), action = onScanQr))
                add(MenuItem("\u2611\ufe0f", StringResources.get("msg_select"), action = onSelect))
                add(MenuItem("🚩", StringResources.get("msg_report"), action = onReport))
                // Delete is the only item given a color, passed by position, while the other items
                // leave MenuItem's color at its default.
                add(MenuItem("\ud83d\uddd1\ufe0f", StringResources.get("msg_delete"), ChatTheme.infoColor, onDelete))
            }
            // The whole row is clickable, and the padding comes after clickable so the touch area
            // includes it.
            items.forEachIndexed { index, item ->
                Row(modifier = Modifier.fillMaxWidth().clickable(onClick = item.action).padding(horizontal = 18.dp, vertical = 14.dp), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(item.icon, fontSize = 20.sp, modifier = Modifier.size(28.dp), textAlign = TextAlign.Center)
                    Text(item.label, color = item.color, fontSize = 15.sp, fontWeight = FontWeight.Normal)
                }
                // Dividers go only between rows, never after the last one. The 60dp start inset is
                // 18dp row padding plus the 28dp icon plus 14dp spacing, so each divider lines up
                // with the labels.
                if (index < items.size - 1) HorizontalDivider(color = ChatTheme.accentColorValue(), thickness = 0.5.dp, modifier = Modifier.padding(start = 60.dp))
            }
        }
    }

    // Runs the composable content with the caller's composer
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
