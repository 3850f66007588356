package app.backup2

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.ChatTheme
import app.chat.PrimaryContainerColor
import app.chat.TextTertiary
import app.chat.glassPanelDefault

// More of ChatTheme's palette under the names that the pay bills list reads.

fun ChatTheme.cardSurface(modifier: Modifier, radius: Int, start: Color, end: Color): Modifier = modifier.glassPanelDefault(radius.dp, start, end)
fun ChatTheme.iconBackground(): Color = PrimaryContainerColor
fun ChatTheme.iconTint(): Color = TextTertiary
