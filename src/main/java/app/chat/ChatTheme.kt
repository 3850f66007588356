/*
 * Defines the chat UI's look: fixed brand colours and gradient lists, day/night colours chosen on
 * each read through NightMode.isNightActive(), and a Material 3 colour scheme and typography that
 * ChatTheme passes to MaterialTheme. The typography is built from the font family and base size in
 * AppSettings each time ChatTheme composes. The Modifier extensions stack a shadow, a rounded
 * clip, a gradient fill, the content, a top highlight and a border to draw glass panels. Two
 * helpers turn a conversation's wallpaper key into gradient colours and a Firebase Timestamp into
 * a "last seen" label.
 */
package app.chat

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

val DeepNavy = Color(0xFF001A2E)
val DeepTeal = Color(0xFF003D5C)
val BrandBlue = Color(0xFF00B4FF)
val BrandBlueDark = Color(0xFF0084E8)
val BrandTeal = Color(0xFF00D4AA)
val BrandGreen = Color(0xFF00A884)
val BrandPink = Color(0xFFFF4F82)
val BrandYellow = Color(0xFFFFCB47)
val BrandRed = Color(0xFFFF3B5C)
val BrandMint = Color(0xFF06D6A0)
val BrandOrange = Color(0xFFFF8C42)

val BlueGradientColors = listOf(Color(0xFF0084E8), Color(0xFF00B4FF))

val BubbleOutgoingAccent = Color(0xFF00B4FF)
val BubbleOutgoingColors = listOf(Color(0xFF0084E8), BubbleOutgoingAccent)

val ButtonGradientColors = listOf(Color(0xFF0084E8), Color(0xFF00B4FF))

val GlassAccentColor = Color(0xFF00B4FF)
val GlassBaseColor = Color(0xFF0084E8)
val GlassGradientColors = listOf(GlassBaseColor, GlassAccentColor, Color(0xFF40C9FF))

val LavenderColor = Color(0xFF9C90F8)
val FrostedWhite = Color(0xB3FFFFFF)
val OnlineStatusColor = Color(0xFF06D6A0)

val AvatarGradientColors = listOf(Color(0xFF7B5CFA), Color(0xFF5A3ED9))
val NightGradientColors = listOf(Color(0xFF0D0D2B), Color(0xFF1A1645), Color(0xFF252060))
val TealGradientColors = listOf(Color(0xFF00D4AA), Color(0xFF0099CC))
val PurplePinkGradientColors = listOf(Color(0xFF7B5CFA), Color(0xFFFF4F82))
val BadgeGradientColors = listOf(Color(0xFFFFCB47), Color(0xFFFF8C42))
val SkyGradientColors = listOf(Color(0xFF40C9FF), Color(0xFF00B4FF), Color(0xFF0084E8))
val OceanGradientColors = listOf(Color(0xFF001A2E), Color(0xFF003D5C), Color(0xFF00527D))
val AquaGradientColors = listOf(Color(0xFF66DBFF), Color(0xFF00B4FF), Color(0xFF0084E8))

val PrimaryColor = BrandBlue
val GlassShadowColor = Color(0xFF40C9FF)
val TranslucentWhite = Color.White.copy(alpha = 0.36f)

/**
 * Ordered key-to-colours pairs searched by key from the front, so if a key appeared twice the
 * earlier entry would win; the first entry doubles as the fallback in wallpapersForConversation,
 * so moving it changes what unknown keys get.
 */
val wallpaperThemes = listOf(
    "default" to listOf(
        Color(0xFFECE9FF),
        Color(0xFFFDE8EF),
        Color(0xFFE8F8FF),
        Color(0xFFF0ECFF),
    ),
    "sky" to listOf(
        Color(0xFFB2DFFF),
        Color(0xFFE0F4FF),
    ),
    "sunset" to listOf(
        Color(0xFFFFD6A5),
        Color(0xFFFFB4A2),
    ),
    "mint" to listOf(
        Color(0xFFB8F2E6),
        Color(0xFFEAF9F5),
    ),
    "blush" to listOf(
        Color(0xFFFFE1EE),
        Color(0xFFFFF3F8),
    ),
    "night" to listOf(
        Color(0xFF1A1645),
        Color(0xFF0D0D2B),
    ),
)

/**
 * Label-to-family pairs; these are Compose's generic families, so the exact typeface drawn depends
 * on the device's fonts.
 */
val fontFamilies = listOf(
    "Default" to FontFamily.Default,
    "Serif" to FontFamily.Serif,
    "Monospace" to FontFamily.Monospace,
    "Cursive" to FontFamily.Cursive,
    "SansSerif" to FontFamily.SansSerif,
)

/**
 * Values are base body sizes in sp; through the offsets in ChatTheme, Small (13) gives labelSmall
 * 10sp and XLarge (22) gives displayLarge 44sp.
 */
val fontSizes = listOf(
    "Small" to 13f,
    "Normal" to 15f,
    "Large" to 18f,
    "XLarge" to 22f,
)

/**
 * Each day/night colour below has a custom getter, so it is recomputed on every read and reflects
 * the mode at that moment; a value copied elsewhere keeps whichever colour was current when it was
 * read.
 */
val TextTertiary: Color
    get() = if (NightMode.isNightActive()) Color(0xFF6E86A3) else Color(0xFF9B98C0)

val TextSecondary: Color
    get() = if (NightMode.isNightActive()) Color(0xFF93A8C2) else Color(0xFF6B6890)

val TextPrimary: Color
    get() = if (NightMode.isNightActive()) Color(0xFFEAF4FF) else Color(0xFF0A0A1F)

val TextHeading: Color
    get() = if (NightMode.isNightActive()) Color(0xFFC9DBEF) else Color(0xFF2A2850)

val BorderColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF23405E) else Color(0xFFB7DCFF)

val SurfaceColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF0F1D33) else Color(0xFFFFFFFF)

val DividerColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF16283F) else Color(0xFFE8F4FF)

val WarningContainerColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF241D0E) else Color(0xFFFFF8E6)

val SuccessContainerColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF0D231C) else Color(0xFFE6FFF5)

val PrimaryContainerColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF0E1C31) else Color(0xFFE8F4FF)

val ErrorContainerColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF2A1215) else Color(0xFFFFEBEE)

val HighlightColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF12385C) else Color(0xFFC2E4FF)

val BackgroundColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF0B1521) else Color(0xFFF0F9FF)

val SurfaceVariantColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF102133) else Color(0xFFE0F2FF)

val SecondaryContainerColor: Color
    get() = if (NightMode.isNightActive()) Color(0xFF0C2127) else Color(0xFFE6FFF9)

/**
 * Each access builds a new Brush; linearGradient with no offsets runs diagonally from the top-left
 * to the bottom-right corner of the area it fills.
 */
val BubbleOutgoingBrush: Brush
    get() = Brush.linearGradient(BubbleOutgoingColors)

val GlassGradientBrush: Brush
    get() = Brush.linearGradient(GlassGradientColors)

/**
 * Overloads for Float and Int let callers turn a stored size into sp without casting first.
 */
fun fontSp(size: Float): TextUnit = size.sp

fun fontSp(size: Int): TextUnit = size.sp

// Built once; the day/night dependent colours are read when this is initialised.
val ChatColorScheme = lightColorScheme(
    primary = PrimaryColor,
    onPrimary = Color.White,
    primaryContainer = PrimaryContainerColor,
    onPrimaryContainer = BrandBlueDark,
    secondary = BrandTeal,
    onSecondary = Color.White,
    secondaryContainer = SecondaryContainerColor,
    onSecondaryContainer = BrandGreen,
    tertiary = BrandPink,
    onTertiary = Color.White,
    background = BackgroundColor,
    onBackground = TextPrimary,
    surface = SurfaceColor,
    onSurface = TextPrimary,
    surfaceVariant = SurfaceVariantColor,
    error = BrandRed,
    onError = Color.White,
    outline = BorderColor,
    outlineVariant = DividerColor,
)

/**
 * Only the eight styles set here are overridden; every other Material 3 text style keeps its
 * default size and family, so it ignores the user's font choices.
 */
@Composable
fun ChatTheme(content: @Composable () -> Unit) {
    val fontFamily = AppSettings.getFontFamily()
    // Base body text size chosen in the settings; the other styles are offsets from it.
    val fontSize = AppSettings.getFontSize()

    // Worked example with a base size of 15: displayLarge 37, headlineLarge 27, titleLarge 21,
    // titleMedium 17, bodyLarge 15 with line height 21, bodyMedium 14, bodySmall 13, labelSmall 12
    // (all sp). A base below 3 would make labelSmall zero or negative.
    val typography = Typography(
        displayLarge = TextStyle(
            fontWeight = FontWeight.ExtraBold,
            fontSize = (22f + fontSize).sp,
            fontFamily = fontFamily,
            letterSpacing = (-0.5).sp,
        ),
        headlineLarge = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = (12f + fontSize).sp,
            fontFamily = fontFamily,
            letterSpacing = (-0.3).sp,
        ),
        titleLarge = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = (6f + fontSize).sp,
            fontFamily = fontFamily,
            letterSpacing = (-0.2).sp,
        ),
        titleMedium = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = (fontSize + 2f).sp,
            fontFamily = fontFamily,
        ),
        bodyLarge = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = fontSize.sp,
            fontFamily = fontFamily,
            lineHeight = (6f + fontSize).sp,
        ),
        bodyMedium = TextStyle(
            fontSize = (fontSize - 1f).sp,
            fontFamily = fontFamily,
        ),
        bodySmall = TextStyle(
            fontSize = (fontSize - 2f).sp,
            fontFamily = fontFamily,
        ),
        labelSmall = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = (fontSize - 3f).sp,
            fontFamily = fontFamily,
            letterSpacing = 0.4.sp,
        ),
    )

    // The colour scheme is the shared ChatColorScheme value, so only the typography changes from
    // one composition to the next.
    MaterialTheme(
        colorScheme = ChatColorScheme,
        typography = typography,
        content = content,
    )
}

/**
 * Draw order matters: the shadow is drawn outside the clip so it stays visible, the clip keeps the
 * fill, content and overlay inside the rounded corners, drawBehind paints the start-to-end
 * vertical fill under the content, and drawWithContent draws the content first and then the
 * highlight and border on top of it.
 */
fun Modifier.glassPanel(
    radius: Dp,
    start: Color,
    end: Color,
    highlight: Color,
    border: Color,
    shadowColor: Color,
    elevation: Dp,
    overlayHeightFraction: Float,
): Modifier {
    // One shape object is shared by the shadow and the clip so their outlines match exactly.
    val shape = RoundedCornerShape(radius)
    return this
        .shadow(
            elevation = elevation,
            shape = shape,
            ambientColor = shadowColor.copy(alpha = 0.32f),
            spotColor = shadowColor.copy(alpha = 0.66f),
        )
        .clip(shape)
        .drawBehind {
            val brush = Brush.verticalGradient(
                colors = listOf(start, end),
                startY = 0f,
                endY = size.height,
            )
            drawRoundRect(
                brush = brush,
                cornerRadius = CornerRadius(radius.toPx(), radius.toPx()),
                size = size,
            )
        }
        .drawWithContent {
            // Content goes first so the highlight and the border that follow are painted over the
            // children instead of under them.
            drawContent()
            val cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
            // The highlight covers only the top part: a 100px-tall panel with fraction 0.52 gets a
            // 52px band fading from highlight, to the same colour at alpha 0.18, to transparent.
            val overlayHeight = size.height * overlayHeightFraction
            // copy(alpha = 0.18f) replaces the highlight's alpha instead of scaling it, so the
            // middle stop is 0.18 whatever alpha the caller passed.
            val overlayBrush = Brush.verticalGradient(
                colors = listOf(
                    highlight,
                    highlight.copy(alpha = 0.18f),
                    Color.Transparent,
                ),
                startY = 0f,
                endY = overlayHeight,
            )
            drawRoundRect(
                brush = overlayBrush,
                size = Size(size.width, overlayHeight),
                cornerRadius = cornerRadius,
            )
            // The stroke is centred on the panel's outline, so with the clip above only its inner
            // half is visible.
            drawRoundRect(
                color = border,
                cornerRadius = cornerRadius,
                style = Stroke(width = 1.dp.toPx()),
            )
        }
}

/**
 * Preset with a near-opaque white highlight over the top 52% and a faint accent border; the caller
 * supplies the fill colours, radius and optionally the elevation.
 */
fun Modifier.glassPanelDefault(
    radius: Dp,
    start: Color,
    end: Color,
    elevation: Dp = 14.dp,
): Modifier = glassPanel(
    radius = radius,
    start = start,
    end = end,
    highlight = Color.White.copy(alpha = 0.95f),
    border = GlassAccentColor.copy(alpha = 0.3f),
    shadowColor = GlassShadowColor,
    elevation = elevation,
    overlayHeightFraction = 0.52f,
)

/**
 * Preset whose fill is white at 16% fading to 7% alpha, so whatever lies behind the panel shows
 * through; it uses a weaker highlight that reaches 60% of the height and a fixed 10dp elevation.
 */
fun Modifier.glassPanelDark(radius: Dp): Modifier = glassPanel(
    radius = radius,
    start = Color.White.copy(alpha = 0.16f),
    end = Color.White.copy(alpha = 0.07f),
    highlight = Color.White.copy(alpha = 0.55f),
    border = GlassShadowColor.copy(alpha = 0.28f),
    shadowColor = GlassShadowColor,
    elevation = 10.dp,
    overlayHeightFraction = 0.6f,
)

/**
 * Adds a light wash over the content only; it sets no clip or shape, so the rectangle covers the
 * full bounds, corners included, unless an earlier modifier clipped them.
 */
fun Modifier.glassSheen(): Modifier = drawWithContent {
    drawContent()
    // With no start or end given, the gradient runs from the top to the bottom of the drawn area,
    // from 8% white to transparent.
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(
                Color.White.copy(alpha = 0.08f),
                Color.Transparent,
            )
        )
    )
}

/**
 * Shadow only, tinted with the brand blue; it applies no clip, so the element's own background
 * must supply the matching shape.
 */
fun Modifier.glow(elevation: Dp, shape: RoundedCornerShape): Modifier = this
    .shadow(
        elevation = elevation,
        shape = shape,
        ambientColor = PrimaryColor.copy(alpha = 0.32f),
        spotColor = PrimaryColor.copy(alpha = 0.66f),
    )

// Photo wallpapers and unknown keys fall back to the first (default) gradient.
fun wallpapersForConversation(conversationId: String): List<Color> {
    val key = AppSettings.getWallpaper(conversationId)
    if (key == "photo") return wallpaperThemes.first().second
    return wallpaperThemes.firstOrNull { it.first == key }?.second ?: wallpaperThemes.first().second
}

/**
 * Days are compared by year and day-of-year in the device's default time zone; a timestamp from
 * another day that is not yesterday, including one in the future, falls to the dated branch.
 */
fun formatLastSeen(lastSeen: Timestamp): String {
    val ts = lastSeen.toDate().time
    // A time at or before the epoch is treated as unknown and gets the generic label instead of a
    // date.
    if (ts <= 0L) return "Last seen recently"
    val now = Calendar.getInstance()
    val seen = Calendar.getInstance().apply { timeInMillis = ts }
    // 12-hour time whose am/pm text follows the default locale, for example "9:05 PM" in English.
    val timeFmt = SimpleDateFormat("h:mm a", Locale.getDefault()).format(seen.time)
    return when {
        now.get(Calendar.YEAR) == seen.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == seen.get(Calendar.DAY_OF_YEAR) ->
            "Last seen today at $timeFmt"
        run {
            // Built by subtracting one day from now, so on the first day of a year it lands on the
            // previous year's last day; this is why both the year and the day-of-year are checked.
            val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
            yesterday.get(Calendar.YEAR) == seen.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == seen.get(Calendar.DAY_OF_YEAR)
        } ->
            "Last seen yesterday at $timeFmt"
        else -> {
            // The pattern has no year, so a time from an earlier year shows only its month and
            // day, for example "Mar 4".
            val dateFmt = SimpleDateFormat("MMM d", Locale.getDefault()).format(seen.time)
            "Last seen $dateFmt at $timeFmt"
        }
    }
}
