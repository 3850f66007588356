package app.chat.ui2

import androidx.compose.ui.graphics.Color
import app.chat.ChatTheme
import app.chat.FrostedWhite
import app.chat.PrimaryColor
import app.chat.SurfaceColor
import app.chat.TextPrimary

// More of ChatTheme's palette under the names that the screens A-C read.

fun ChatTheme.glassTintBorderValue(): Color = FrostedWhite
val ChatTheme.primaryColorValue: Color get() = PrimaryColor
val ChatTheme.topBarColor: Color get() = SurfaceColor
val ChatTheme.onSurfaceColor: Color get() = TextPrimary
