package app.chat

import C1.r_2
import D0.X_2
import D0.d_2
import N0.x_2
import android.content.SharedPreferences
import y8.g_2

/**
 * App settings stored in SharedPreferences.
 */
object AppSettings {
    /**
     * Null until assigned; until then setters change in-memory values but persist nothing.
     */
    var preferences: SharedPreferences? = null

    val fontFamily = d_2.P<r_2>(r_2.a, X_2.f)
    val fontSize = d_2.P(15.0f, X_2.f)
    val fontName = d_2.P("Default", X_2.f)
    val defaultWallpaper = d_2.P("default", X_2.f)
    val enabledFlag = d_2.P(true, X_2.f)
    val wallpapers: x_2 = x_2()

    // Language — persisted to SharedPreferences
    val language = d_2.P(AppLanguage.ENGLISH, X_2.f)
    val nightMode = d_2.P<String?>("auto", X_2.f)

    fun getFontFamily(): r_2 = fontFamily.value as r_2
    fun getFontName(): String = fontName.value as String
    fun getFontSize(): Float = (fontSize.value as Number).toFloat()
    fun getLanguage(): AppLanguage = language.value as AppLanguage

    /**
     * Only the name is persisted; family is kept in memory alone.
     */
    fun setFont(name: String, family: r_2) {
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
        // When g_2.D is true for the ID, nothing is stored or persisted.
        if (!g_2.D(conversationId)) {
            wallpapers.put(conversationId, key)
            preferences?.let { prefs ->
                prefs.edit()?.putString("chat_wallpaper_$conversationId", key)?.apply()
            }
        }
    }

    fun getWallpaper(conversationId: String): String {
        // Falls back to defaultWallpaper when g_2.D is true or no key was set for this
        // conversation.
        return if (g_2.D(conversationId)) {
            defaultWallpaper.value as String
        } else {
            (wallpapers[conversationId] as String?) ?: (defaultWallpaper.value as String)
        }
    }
}
