/*
 * Renders one row of a lazy conversation list. It looks up the conversation by index, builds a
 * remembered click callback for it, shows the item, and draws a thin divider that starts 82 dp in.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChatTheme
import com.drarito.chat.data.model.Conversation

internal class ConversationItemContent(
    private val conversations: ArrayList<Conversation>,
    private val onClick: (Any?) -> Unit,
    private val kind: Int
) {

    @Composable
    operator fun invoke(LazyItemScope: LazyItemScope, num: Int) {
        // num must be a valid index into conversations, otherwise get throws
        // IndexOutOfBoundsException.
        val conversation = conversations.get(num)
        // kind 0 gives callback kind 2; kind 1 or any other value gives 1.
        val callbackKind = if (kind == 0) 2 else 1
        // Keyed on onClick and the conversation, so the callback is rebuilt only when one of them
        // changes; callbackKind is not a key, but it is fixed per instance anyway.
        val callback = remember(onClick, conversation) {
            ConversationCallback(onClick, conversation, callbackKind)
        }
        showConversationItem(
            conversation,
            { callback.invoke() }
        )
        Divider(
            modifier = Modifier.padding(start = 82.dp),
            thickness = 0.5.dp,
            color = ChatTheme.accentColorValue()
        )
    }
}
