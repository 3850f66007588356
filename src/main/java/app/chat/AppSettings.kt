package app.chat

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.font.FontFamily

/**
 * App settings stored in SharedPreferences.
 */
object AppSettings {
    /**
     * Null until assigned; until then setters change in-memory values but persist nothing.
     */
    var preferences: SharedPreferences? = null

    val fontFamily = mutableStateOf<FontFamily>(FontFamily.Default)
    val fontSize = mutableStateOf(15.0f)
    val fontName = mutableStateOf("Default")
    val defaultWallpaper = mutableStateOf("default")
    val enabledFlag = mutableStateOf(true)
    val wallpapers: SnapshotStateMap<String, String> = SnapshotStateMap()

    // Language — persisted to SharedPreferences
    val language = mutableStateOf(AppLanguage.ENGLISH)
    val nightMode = mutableStateOf<String?>("auto")

    fun getFontFamily(): FontFamily = fontFamily.value as FontFamily
    fun getFontName(): String = fontName.value as String
    fun getFontSize(): Float = (fontSize.value as Number).toFloat()
    fun getLanguage(): AppLanguage = language.value as AppLanguage

    /**
     * Only the name is persisted; family is kept in memory alone.
     */
    fun setFont(name: String, family: FontFamily) {
        fontName.value = name
        fontFamily.value = family
        preferences?.let { prefs ->
            prefs.edit()?.putString("chat_font_name", name)?.apply()
        }
    }

    fun setFontSize(f: Float) {
        fontSize.value = f
        preferences?.let { prefs ->
            prefs.edit()?.putFloat("chat_font_size", f)?.apply()
        }
    }

    fun setLanguage(lang: AppLanguage) {
        language.value = lang
        preferences?.let { prefs ->
            prefs.edit()?.putString("app_language", lang.code)?.apply()
        }
    }

    /**
     * Night mode: "auto" (night from 7 PM to 7 AM), "on", "off"
     */
    fun setNightMode(s: String?) {
        // Keeps NightMode's copy in step and recomputes nightActive at once; null takes the
        // time-based branch.
        nightMode.value = s
        NightMode.nightModeSetting.value = s
        NightMode.updateNightActive()
        preferences?.let { prefs ->
            prefs.edit()?.putString("night_mode_setting", s)?.apply()
        }
    }

    fun setWallpaper(conversationId: String, key: String) {
        // When the ID is blank, nothing is stored or persisted.
        if (!conversationId.isBlank()) {
            wallpapers.put(conversationId, key)
            preferences?.let { prefs ->
                prefs.edit()?.putString("chat_wallpaper_$conversationId", key)?.apply()
            }
        }
    }

    /**
     * The wallpaper of every chat that has none of its own; kept as "chat_wallpaper", which the
     * start restores.
     */
    fun setDefaultWallpaper(key: String) {
        defaultWallpaper.value = key
        preferences?.let { prefs ->
            prefs.edit()?.putString("chat_wallpaper", key)?.apply()
        }
    }

    fun getWallpaper(conversationId: String): String {
        // Falls back to defaultWallpaper when the ID is blank or no key was set for this
        // conversation.
        return if (conversationId.isBlank()) {
            defaultWallpaper.value as String
        } else {
            (wallpapers[conversationId] as String?) ?: (defaultWallpaper.value as String)
        }
    }
}
