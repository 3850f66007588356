/*
 * Boosts the call volume twice, after one second and again after two seconds; cancelling during a
 * delay skips any boost not yet done.
 */
package app.chat.firebase

import kotlinx.coroutines.delay

class DoubleSecondDelayedAction(private val owner: CallEngine) {
    suspend operator fun invoke() {
        delay(1000L)
        owner.boostVoiceCallVolume()
        delay(1000L)
        owner.boostVoiceCallVolume()
    }
}
