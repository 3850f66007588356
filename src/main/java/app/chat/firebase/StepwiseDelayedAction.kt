/*
 * Boosts the call volume at 1.5 seconds and again at 2.5 seconds, since the delays add up.
 */
package app.chat.firebase

import kotlinx.coroutines.delay

class StepwiseDelayedAction(private val owner: CallEngine) {
    suspend operator fun invoke() {
        delay(1500L)
        owner.boostVoiceCallVolume()
        delay(1000L)
        owner.boostVoiceCallVolume()
    }
}
