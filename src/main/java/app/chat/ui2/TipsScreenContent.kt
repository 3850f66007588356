/*
 * Draws one of two glass-backed sheets picked by kind: a list of global updates with an admin box
 * for posting a new one, or a picker for forwarding messages to a contact. Both read and write the
 * three MutableState holders passed in, so the caller owns the data and whether the sheet is
 * shown, and this class only renders and updates them. For kind 0, updates holds the update list,
 * contacts acts as the shown flag and draft holds the typed text. Otherwise contacts holds the
 * messages being forwarded, updates the contact list and draft the shown flag. Posting goes
 * through postGlobalUpdate, which clears the draft only after the announcement call returns.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.PostAnnouncementCoroutine
import kotlinx.coroutines.launch

// kind 0: global updates sheet; any other kind: forward-to-contact sheet.
// The states hold different value types depending on kind.
class TipsScreenContent(
    private val kind: Int,
    private val updates: MutableState<Any?>,
    private val contacts: MutableState<Any?>,
    private val draft: MutableState<Any?>,
    private val viewModel: ChatViewModel,
) {
    /**
     * An operator invoke lets an instance be called like a composable function; it reads the
     * states during composition, so writes from the buttons below redraw the sheet.
     */
    @Composable
    operator fun invoke() {
        // Every cast below assumes the state holds the type that matches kind; a null or
        // differently typed value throws during composition.
        when (kind) {
            0 -> {
                // The sheet is capped at 85% of the available height, so the header, list and
                // admin box share a bounded area.
                Box(
                    modifier = ChatTheme.glassBackground(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.85f)
                            .padding(horizontal = 16.dp),
                        24.dp,
                        Color.White.copy(alpha = 0.97f),
                        Color.White.copy(alpha = 0.94f),
                    ),
                ) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Header
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp),
                        ) {
                            Text(
                                "📢 Nimbus Updates",
                                color = ChatTheme.primaryText(),
                                fontSize = 19.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // Here contacts serves as the sheet's shown flag, so closing writes
                            // false to it rather than clearing a list.
                            IconButton(onClick = { contacts.value = false }) {
                                Icon(Icons.Default.Close, null, tint = ChatTheme.secondaryText())
                            }
                        }

                        // An empty list gets a centred placeholder; weight(1f) in both branches
                        // lets the body take whatever height the header and admin row leave.
                        if ((updates.value as List<*>).isEmpty()) {
                            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                                Text("No updates yet", color = ChatTheme.secondaryText(), fontSize = 14.sp)
                            }
                        } else {
                            LazyColumn(
                                modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                            ) {
                                // Each update is shown through toString, so the item type decides
                                // the visible text.
                                items(updates.value as List<*>) { update ->
                                    Text(update.toString(), color = ChatTheme.primaryText())
                                }
                            }
                        }

                        // Admin posting box
                        if (viewModel.isAdmin.value) {
                            // Only users for whom viewModel.isAdmin is true see this divider and
                            // the posting row.
                            HorizontalDivider(color = ChatTheme.dividerColor())
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                            ) {
                                // The field writes straight into draft; maxLines = 3 limits how
                                // tall it grows, not how much text it holds.
                                TextField(
                                    value = draft.value as String,
                                    onValueChange = { draft.value = it },
                                    placeholder = { Text("Post a global update…", color = ChatTheme.secondaryText()) },
                                    modifier = Modifier.weight(1f),
                                    maxLines = 3,
                                    shape = RoundedCornerShape(14.dp),
                                )
                                // The draft is trimmed before posting, so "  hi " is sent as "hi"
                                // and a blank or all-space draft sends nothing.
                                IconButton(
                                    onClick = {
                                        val t = (draft.value as String).trim()
                                        if (t.isNotEmpty()) {
                                            // The draft is cleared in the callback, after the post
                                            // call returns, so the typed text stays in the field
                                            // until then.
                                            viewModel.postGlobalUpdate(t) { draft.value = "" }
                                        }
                                    },
                                ) { Icon(Icons.Default.Send, null) }
                            }
                        }
                    }
                }
            }
            else -> {
                // This Box has no height cap; the contact list below is limited to 320 dp and
                // scrolls within that limit.
                Box(
                    modifier = ChatTheme.glassBackground(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        24.dp,
                        Color.White.copy(alpha = 0.97f),
                        Color.White.copy(alpha = 0.94f),
                    ),
                ) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        Text("↗️ Forward to…", color = ChatTheme.primaryText(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        // n counts the messages being forwarded: n = 3 gives "forward 3 messages",
                        // while 0 and 1 both fall through to the singular wording.
                        val n = (contacts.value as List<*>).size
                        Text(
                            if (n > 1) "Select a contact to forward $n messages" else "Select a contact to forward this message",
                            color = ChatTheme.secondaryText(), fontSize = 13.sp,
                        )
                        // Both the emptiness check and the rows read updates, which holds the
                        // contacts in this kind.
                        if ((updates.value as List<*>).isEmpty()) {
                            Text("No contacts yet", color = ChatTheme.secondaryText(), fontSize = 14.sp)
                        } else {
                            LazyColumn(
                                modifier = Modifier.heightIn(max = 320.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                items(updates.value as List<*>) { contact ->
                                    Text(contact.toString(), color = ChatTheme.primaryText())
                                }
                            }
                        }
                        // Cancel hides the sheet through draft and resets the forward selection to
                        // an empty list, so n would then read 0.
                        Button(
                            onClick = {
                                draft.value = false
                                contacts.value = emptyList<Any>()
                            },
                            modifier = Modifier.fillMaxWidth().height(50.dp),
                            shape = RoundedCornerShape(14.dp),
                        ) { Text("Cancel") }
                    }
                }
            }
        }
    }
}

/** Posts [text] to all users as an announcement, then runs [onPosted]. */
fun ChatViewModel.postGlobalUpdate(text: String, onPosted: () -> Unit) {
    // The launch is bound to the view model's scope; if that scope is cancelled or the post
    // throws, onPosted does not run.
    viewModelScope.launch {
        // onPosted is called only after this call returns, so the caller's cleanup follows the
        // announcement rather than racing it.
        PostAnnouncementCoroutine(this@postGlobalUpdate, text)
        onPosted()
    }
}
