/*
 * Keeps the night-mode setting and the derived night flag as Compose state; nightActive follows
 * the setting only after updateNightActive runs, which toggleNightModeSetting calls itself.
 */
package app.chat

import androidx.compose.runtime.mutableStateOf

object NightMode {
    val nightModeSetting = mutableStateOf<String?>("auto")
    val nightActive = mutableStateOf(false)

    fun toggleNightModeSetting(): String {
        val current = nightModeSetting.value as String?
        val next = when (current) { "auto" -> "on"; "on" -> "off"; else -> "auto" }
        nightModeSetting.value = next
        updateNightActive()
        return next
    }

    fun isNightActive(): Boolean = nightActive.value as Boolean

    fun updateNightActive() {
        val isActive = when (nightModeSetting.value as String?) {
            "on" -> true
            "off" -> false
            else -> {
                val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
                // Any value but "on" or "off", null included, goes by the local hour: 19 through 6
                // is night, so hour 6 gives true and hour 7 gives false.
                hour >= 19 || hour < 7
            }
        }
        nightActive.value = isActive
    }
}
