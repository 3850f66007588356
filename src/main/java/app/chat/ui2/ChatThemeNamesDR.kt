package app.chat.ui2

import androidx.compose.ui.graphics.Color
import app.chat.ChatTheme
import app.chat.ErrorContainerColor
import app.chat.HighlightColor
import app.chat.PrimaryColor
import app.chat.SurfaceColor
import app.chat.SurfaceVariantColor
import app.chat.TextPrimary

// More of ChatTheme's palette under the names that the screens D-R read.

fun ChatTheme.fieldBackgroundColor(): Color = SurfaceVariantColor
fun ChatTheme.dialogBackgroundColor(): Color = SurfaceColor
fun ChatTheme.primaryColor(): Color = PrimaryColor
val ChatTheme.textColor: Color get() = TextPrimary
val ChatTheme.surface: Color get() = SurfaceColor
val ChatTheme.border: Color get() = app.chat.BorderColor
val ChatTheme.highlight: Color get() = HighlightColor
val ChatTheme.errorContainer: Color get() = ErrorContainerColor
