package app.chat.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.chat.AppSettings
import app.chat.AvatarGradientColors
import app.chat.BackgroundColor
import app.chat.BrandBlue
import app.chat.BrandRed
import app.chat.BrandTeal
import app.chat.TextPrimary
import app.chat.TextSecondary

/** Brand colours of the root screens; the composable ones follow the night mode. */
object AppSettingsColors {
    val accent = BrandBlue
    val accentLight = Color(0xFF40C9FF)
    val highlight = BrandTeal

    @Composable
    fun background(): Color = BackgroundColor

    @Composable
    fun primary(): Color = TextPrimary

    @Composable
    fun muted(): Color = TextSecondary

    @Composable
    fun primaryAccent(): Color = accent

    @Composable
    fun secondaryAccent(): Color = highlight
}

/** The font the user picked in the settings. */
@Composable
fun brandFontFamily(): FontFamily = AppSettings.getFontFamily()

/** The call screens' avatar gradient, secondary text and end-call button. */
val AvatarGradient = AvatarGradientColors
val TextSecondary: Color get() = app.chat.TextSecondary
val EndCallBackground = BrandRed
val EndCallColor = Color.White
