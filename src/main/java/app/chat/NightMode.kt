package app.chat

import D0.X_2
import D0.d_2

object NightMode {
    val nightModeSetting = d_2.P<String?>("auto", X_2.f)
    val nightActive = d_2.P(false, X_2.f)

    fun toggleNightModeSetting(): String {
        // Cycles auto, on, off, auto; null or any unknown value restarts at auto.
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
                // Night runs from 19:00 through 06:59, evaluated only when this is called.
                val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
                hour >= 19 || hour < 7
            }
        }
        nightActive.value = isActive
    }
}
