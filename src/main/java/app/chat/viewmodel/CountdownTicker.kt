/*
 * Decrements the view model's resend counter once per second until it reaches zero.
 */
package app.chat.viewmodel

import kotlinx.coroutines.delay

/** Ticks the resend cooldown down once per second. */
class CountdownTicker(private val countdownModel: AuthViewModel) {
    suspend fun tick() {
        // Returns at once when no cooldown is pending.
        if (countdownModel.getResendSeconds() <= 0) return
        while (true) {
            delay(1000)
            countdownModel.resendSeconds.value = countdownModel.getResendSeconds() - 1
            if (countdownModel.getResendSeconds() <= 0) break
        }
    }
}
