/*
 * Draws a full-screen overlay for one chat message, with a dimmed backdrop and a centered column
 * holding a short text preview in a bubble, a reaction bar and an action menu. MessageBubbleParams
 * bundles the message, its display flags and every callback, so the composable takes a single
 * argument. The reaction callback goes to ChatScreens.ReelTip. The other action callbacks,
 * together with isPlaying and groupShape, go to ChatScreens.ContentSlot, while onDismiss is wired
 * to the backdrop.
 */
package app.chat.ui2

import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import app.chat.ChatTheme
import app.chat.ui3.ChatScreens
import app.chat.ui3.GroupShape
import app.ui.UiComponents
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * isOutgoing picks the bubble's colors; onReact receives a String from the reaction bar, while
 * every other callback takes no arguments.
 */
data class MessageBubbleParams(
    val message: Message,
    val currentUserId: String?,
    val isOutgoing: Boolean,
    val isPlaying: Boolean,
    val groupShape: GroupShape,
    val onOpen: () -> Unit,
    val onReply: () -> Unit,
    val onPlay: () -> Unit,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val onForward: () -> Unit,
    val onCopy: () -> Unit,
    val onPin: () -> Unit,
    val onReact: (String) -> Unit,
    val onDownload: () -> Unit,
    val onDismiss: () -> Unit,
)

@Composable
fun MessageBubbleContent(params: MessageBubbleParams): Unit {
    val message: Message = params.message
    // Dimmed full-screen overlay; tapping it dismisses the overlay
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.DarkGray.copy(alpha = 0.55f))
            .clickable(onClick = params.onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        // Children sit 10dp apart in the order bubble, reactions, actions, and the 24dp side
        // padding keeps them off the screen edges.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Outgoing bubbles blend from the theme's primary color at 92% opacity to a fixed
            // second color, while incoming ones use two equal white stops, which renders as flat
            // translucent white.
            val bubbleBrush: Brush = if (params.isOutgoing) {
                Brush.linearGradient(listOf(ChatTheme.primaryColor.copy(alpha = 0.92f), Color(0xFF9C94FF)))
            } else {
                Brush.linearGradient(listOf(Color.White.copy(alpha = 0.95f), Color.White.copy(alpha = 0.95f)))
            }
            // Clipping comes before the background so the brush fills only the rounded shape, and
            // the width cap makes long previews wrap at 280dp.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(bubbleBrush)
                    .padding(horizontal = 14.dp, vertical = 10.dp)
                    .widthIn(max = 280.dp),
            ) {
                // Media and special types get a fixed icon label: a DOCUMENT with a blank fileName
                // shows "📄 Document", and a VOICE message embeds voiceDuration as given. All other
                // types use the shared preview text cut to 120 characters, falling back to
                // "Message" when that text is empty.
                val text: String = when (message.type) {
                    MessageType.IMAGE -> "📷 Photo"
                    MessageType.VOICE -> "🎙️ Voice note (${message.voiceDuration})"
                    MessageType.DOCUMENT -> "📄 ${if (message.fileName.isBlank()) "Document" else message.fileName}"
                    MessageType.VIDEO -> "🎥 Video"
                    MessageType.LOCATION -> "📍 Location"
                    MessageType.POLL -> "📊 Poll"
                    else -> UiComponents.messagePreview(message, params.currentUserId).take(120).ifEmpty { "Message" }
                }
                // White text contrasts with the outgoing gradient, and incoming bubbles use the
                // theme's secondary text color on white.
                Text(
                    text = text,
                    color = if (params.isOutgoing) Color.White else ChatTheme.secondaryTextColor(),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
            }
            // A pill-shaped white surface, raised above the backdrop by its shadow, holds the
            // reaction picker.
            Surface(
                shape = RoundedCornerShape(32.dp),
                color = Color.White,
                shadowElevation = 24.dp,
            ) {
                ChatScreens.ReelTip(params.onReact)
            }
            // The menu's width is kept between 240dp and 300dp whatever its content measures.
            Surface(
                modifier = Modifier.widthIn(min = 240.dp, max = 300.dp),
                shape = RoundedCornerShape(18.dp),
                color = Color.White,
                shadowElevation = 16.dp,
            ) {
                ChatScreens.ContentSlot(
                    message = message,
                    onReply = params.onReply,
                    onCopy = params.onCopy,
                    isPlaying = params.isPlaying,
                    groupShape = params.groupShape,
                    onForward = params.onForward,
                    onPin = params.onPin,
                    onEdit = params.onEdit,
                    onDelete = params.onDelete,
                    onDownload = params.onDownload,
                    onOpen = params.onOpen,
                    onPlay = params.onPlay,
                )
            }
        }
    }
}
