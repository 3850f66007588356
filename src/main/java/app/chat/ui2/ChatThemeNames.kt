package app.chat.ui2

import androidx.compose.ui.graphics.Color
import app.chat.ChatTheme
import app.chat.ErrorContainerColor
import app.chat.FrostedWhite
import app.chat.HighlightColor
import app.chat.PrimaryColor
import app.chat.SurfaceColor
import app.chat.SurfaceVariantColor
import app.chat.TextPrimary

// More of ChatTheme's palette under the names that the ui2 screens read.

fun ChatTheme.glassTintBorderValue(): Color = FrostedWhite
val ChatTheme.primaryColorValue: Color get() = PrimaryColor
val ChatTheme.topBarColor: Color get() = SurfaceColor
val ChatTheme.onSurfaceColor: Color get() = TextPrimary
fun ChatTheme.fieldBackgroundColor(): Color = SurfaceVariantColor
fun ChatTheme.dialogBackgroundColor(): Color = SurfaceColor
fun ChatTheme.primaryColor(): Color = PrimaryColor
val ChatTheme.textColor: Color get() = TextPrimary
val ChatTheme.surface: Color get() = SurfaceColor
val ChatTheme.border: Color get() = app.chat.BorderColor
val ChatTheme.highlight: Color get() = HighlightColor
val ChatTheme.errorContainer: Color get() = ErrorContainerColor
