package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily

// Colours, type and texts that the screens of k6 read; they follow the palette of ChatTheme.

val Primary = PrimaryColor
val PrimaryVariant = BrandBlueDark
val Secondary = BrandTeal
val Accent = LavenderColor
val ActionColor = BrandGreen
val Success = BrandMint
val TextDark = Color(0xFF0A0A1F)
val TextMuted = Color(0xFF93A8C2)
val Track = Color(0x33FFFFFF)

fun textPrimaryColor(): Color = TextPrimary

fun textSecondaryColor(): Color = TextSecondary

fun textTertiaryColor(): Color = TextTertiary

fun dividerColor(): Color = DividerColor

fun appFontFamily(): FontFamily = AppSettings.getFontFamily()

fun appFontSize(): Float = AppSettings.getFontSize()

/** The app's text under [key] (a string resource of that name); the key itself when there is none. */
@Composable
fun localized(key: String): String {
    val context = LocalContext.current
    val id = context.resources.getIdentifier(key, "string", context.packageName)
    return if (id != 0) context.getString(id) else key
}
