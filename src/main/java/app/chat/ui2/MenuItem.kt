package app.chat.ui2

import androidx.compose.ui.graphics.Color
import app.chat.ChatTheme

/**
 * A menu entry with an icon, a label, a tint color and the action run on click.
 */
data class MenuItem(
    val icon: String,
    val label: String,
    val color: Color = ChatTheme.secondaryTextColor(),
    val action: () -> Unit
)
