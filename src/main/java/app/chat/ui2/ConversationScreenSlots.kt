/*
 * Renders one of two conversation screen pieces, chosen by kind: an add icon button, or a centered
 * placeholder for when there are no status updates. Both buttons get their click handler from
 * ConversationScreenAction, built from the same state, loading flag and list state, with only the
 * final number differing. This composable only passes isLoading and listState along and never
 * reads them itself.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Kind 0 is the top bar action; any other kind is the empty status list item.
@Composable
private fun ConversationScreenSlots(
    kind: kotlin.Int,
    state: N0.u_2,
    isLoading: MutableState<Boolean>,
    listState: MutableState<Any>,
) {
        when (kind) {
// The top bar button passes 2 as the last argument, while the placeholder button below passes 4.
0 -> IconButton(
            onClick = ConversationScreenAction(state, isLoading, listState, 2)
        ) {
            // With contentDescription null, screen readers announce no label for this icon-only
            // button.
            Icon(Icons.Default.Add, contentDescription = null)
        }
else -> Column(modifier = Modifier.fillMaxWidth().padding(48.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.j0) {
            Text(text = "📸", fontSize = 60.sp)
            Text(text = "No status updates yet", fontSize = 18.sp, fontWeight = FontWeight.X, color = ChatTheme.secondaryTextColor)
            Text(text = "Be the first to share something!", fontSize = 14.sp, color = ChatTheme.typingStatusColor, textAlign = TextAlign.Center)
            // This button is rounded to 12dp and filled with ChatTheme.primaryColor, and it holds
            // only the add icon, with no text label.
            Button(onClick = ConversationScreenAction(state, isLoading, listState, 4), shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor)) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
        }
}
