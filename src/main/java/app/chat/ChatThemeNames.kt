/*
 * Maps many alternative names onto a small set of top-level colours, brushes and the glass panel
 * modifier, so each screen can read whichever name it uses. Every member is a getter or a
 * function, so it returns the top-level value as it stands at each read. StringResources looks
 * strings up by resource name through the context stored in appContext, and falls back to the key
 * itself when it cannot find one.
 */
package app.chat

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The palette of ChatTheme under the names the screens of app/chat/ui2 read, and their texts.

object ChatTheme {
    /**
     * Getters, not stored values: every read returns the top-level list as it is at that moment.
     */
    val palette: List<Color> get() = GlassGradientColors
    val paletteColors: List<Color> get() = AvatarGradientColors
    val themeColors: List<Color> get() = BlueGradientColors
    /**
     * first() throws NoSuchElementException when wallpaperThemes is empty; .second is the colour
     * list of its first entry.
     */
    val wallpaperDefault: List<Color> get() = wallpaperThemes.first().second

    fun accentBrush(): Brush = GlassGradientBrush

    /**
     * glassBackground, frostedBackground and glassCard all forward to the same glassPanelDefault
     * modifier with the same 14.dp default elevation; they differ only in name.
     */
    fun glassBackground(modifier: Modifier, radius: Dp, start: Color, end: Color, elevation: Dp = 14.dp): Modifier =
        modifier.glassPanelDefault(radius, start, end, elevation)

    fun frostedBackground(modifier: Modifier, radius: Dp, start: Color, end: Color, elevation: Dp = 14.dp): Modifier =
        modifier.glassPanelDefault(radius, start, end, elevation)

    /**
     * Accent and accent would both compile to a JVM getter named getAccent inside one object, so
     * the capitalised one is renamed; Danger, Error, TextPrimary and TextSecondary carry the same
     * annotation because of the same clash with their lowercase twins.
     */
    @get:JvmName("getAccentConstant")
    val Accent: Color get() = PrimaryColor
    val Border: Color get() = BorderColor
    val CardBackground: Color get() = SurfaceColor
    @get:JvmName("getDangerConstant")
    val Danger: Color get() = BrandRed
    @get:JvmName("getErrorConstant")
    val Error: Color get() = BrandRed
    val Info: Color get() = BrandBlue
    val Positive: Color get() = BrandMint
    val Primary: Color get() = PrimaryColor
    val SecondaryAccent: Color get() = BrandTeal
    val SheetSurface: Color get() = SurfaceColor
    val Success: Color get() = BrandMint
    val SuccessBackground: Color get() = SuccessContainerColor
    @get:JvmName("getTextPrimaryConstant")
    val TextPrimary: Color get() = app.chat.TextPrimary
    @get:JvmName("getTextSecondaryConstant")
    val TextSecondary: Color get() = app.chat.TextSecondary
    val Warning: Color get() = BrandOrange
    val ColorAccent: Color get() = PrimaryColor
    val ColorBorder: Color get() = BorderColor
    val ColorDisabled: Color get() = TextTertiary
    val ColorPrimary: Color get() = PrimaryColor
    val ColorSuccess: Color get() = BrandMint
    val ColorSuccessBackground: Color get() = SuccessContainerColor
    val ColorSurface: Color get() = SurfaceColor
    val ColorTextPrimary: Color get() = app.chat.TextPrimary
    val WarningBackground: Color get() = WarningContainerColor
    val accent: Color get() = PrimaryColor
    val accentColor: Color get() = PrimaryColor
    fun accentColorValue(): Color = PrimaryColor
    fun activeBadgeBackground(): Color = SuccessContainerColor
    val alertColor: Color get() = BrandRed
    val amountColor: Color get() = BrandGreen
    val avatarBackground: Color get() = LavenderColor
    /**
     * A property and a function of the same name, such as backgroundColor and backgroundColor(),
     * do not clash: the property's getter is getBackgroundColor.
     */
    val backgroundColor: Color get() = BackgroundColor
    fun backgroundColor(): Color = BackgroundColor
    /**
     * A bare TextPrimary here resolves to the member property above, which forwards to
     * app.chat.TextPrimary, so the colour is the same; the same holds for the bare TextSecondary
     * below.
     */
    fun bodyTextColor(): Color = TextPrimary
    fun hintColor(): Color = TextSecondary
    fun noteColor(): Color = TextSecondary
    val borderColor: Color get() = BorderColor
    fun borderColor(): Color = BorderColor
    fun borderColorValue(): Color = BorderColor
    val buttonColor: Color get() = PrimaryColor
    val card: Color get() = SurfaceColor
    val cardColor: Color get() = SurfaceColor
    fun cardColor(): Color = SurfaceColor
    val danger: Color get() = BrandRed
    val dangerColor: Color get() = BrandRed
    fun darkBackground(): Color = TextPrimary
    val darkSurface: Color get() = DeepNavy
    fun deleteKeyColor(): Color = BrandRed
    val divider: Color get() = DividerColor
    val dividerColor: Color get() = DividerColor
    fun dividerColor(): Color = DividerColor
    fun dividerColors(): Color = DividerColor
    val error: Color get() = BrandRed
    val errorBackground: Color get() = ErrorContainerColor
    val errorColor: Color get() = BrandRed
    val errorColorDark: Color get() = BrandRed
    val errorText: Color get() = BrandRed
    fun getOnlineStatusColor(): Color = OnlineStatusColor
    fun getSurfaceElevated(): Color = SurfaceColor
    fun getTextTertiary(): Color = TextTertiary
    fun glassBorderColor(): Color = GlassAccentColor
    fun glassCard(modifier: Modifier, radius: Dp, start: Color, end: Color, elevation: Dp = 14.dp): Modifier =
        modifier.glassPanelDefault(radius, start, end, elevation)
    fun glassOverlayColor(): Color = FrostedWhite
    /**
     * This no-argument colour getter is a different function from the Modifier extension
     * glassPanelDefault that glassBackground calls; that call has an explicit Modifier receiver,
     * so it cannot resolve to this member.
     */
    fun glassPanelDefault(): Color = SurfaceColor
    fun glassPanelDark(): Color = DeepNavy
    fun glassSurface(): Color = FrostedWhite
    val glassTint: Color get() = FrostedWhite
    fun glassTintValue(): Color = PrimaryContainerColor
    val gradientEnd: Color get() = BrandBlue
    val gradientStart: Color get() = BrandBlueDark
    val headerColor: Color get() = TextHeading
    val highlightColor: Color get() = HighlightColor
    fun hintBackgroundColor(): Color = TextTertiary
    val hintIconColor: Color get() = TextTertiary
    fun infoBackgroundColor(): Color = PrimaryContainerColor
    val infoColor: Color get() = BrandBlue
    fun keyColor(): Color = TextPrimary
    val labelColor: Color get() = TextSecondary
    fun mutedColor(): Color = TextTertiary
    val mutedTextColor: Color get() = TextTertiary
    fun mutedTextColor(): Color = TextTertiary
    val networkIconColor: Color get() = BrandBlue
    fun noticeColor(): Color = BrandYellow
    fun outlineColor(): Color = BorderColor
    fun premiumBadgeBackground(): Color = BrandYellow
    val primaryButtonColor: Color get() = PrimaryColor
    val primaryColor: Color get() = PrimaryColor
    fun primaryText(): Color = TextPrimary
    fun primaryTextColor(): Color = TextPrimary
    val secondaryActionColor: Color get() = BrandTeal
    val secondaryButtonColor: Color get() = BrandTeal
    val secondaryText: Color get() = TextSecondary
    fun secondaryText(): Color = TextSecondary
    val secondaryTextColor: Color get() = TextSecondary
    val missedColor: Color get() = BrandRed
    fun secondaryTextColor(): Color = TextSecondary
    val shadowColor: Color get() = GlassShadowColor
    val storageIconColor: Color get() = BrandBlue
    val successBackgroundColor: Color get() = SuccessContainerColor
    val successColor: Color get() = BrandMint
    val successColorValue: Color get() = BrandMint
    fun successColorValue(): Color = BrandMint
    val surfaceColor: Color get() = SurfaceColor
    fun surfaceColor(): Color = SurfaceColor
    fun tabRowColor(): Color = SurfaceColor
    fun textColor(): Color = TextPrimary
    val textPrimary: Color get() = TextPrimary
    fun textPrimary(): Color = TextPrimary
    val textPrimaryColor: Color get() = TextPrimary
    val textSecondary: Color get() = TextSecondary
    fun textSecondary(): Color = TextSecondary
    fun titleColor(): Color = TextHeading
    val typingStatusColor: Color get() = BrandGreen
    fun typingStatusColor(): Color = BrandGreen
    val warningColor: Color get() = BrandOrange
}

/** The app's text under [key]: the string resource of that name, or the key itself when there is none. */
object StringResources {
    /**
     * Set from outside before use; while it is null, every lookup returns the key unchanged.
     */
    var appContext: Context? = null

    fun get(key: String): String {
        val context = appContext ?: return key
        // getIdentifier resolves the resource by name at run time and returns 0 when no string of
        // that name exists in the app's package.
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        // Example: get("settings_title") gives that resource's text in the current locale when it
        // exists, and otherwise "settings_title" itself.
        return if (id != 0) context.getString(id) else key
    }

    /**
     * getString, localized and text are other names for get and behave the same way.
     */
    fun getString(key: String): String = get(key)

    fun localized(key: String): String = get(key)

    fun text(key: String): String = get(key)

    /**
     * Formats with the default locale's rules; when the key has no resource, the key itself is
     * used as the pattern, so a key without % placeholders comes back unchanged and the args are
     * ignored.
     */
    fun format(key: String, vararg args: Any?): String = get(key).format(*args)
}
