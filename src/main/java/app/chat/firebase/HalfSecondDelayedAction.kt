/*
 * Waits half a second, then boosts the call volume once.
 */
package app.chat.firebase

import kotlinx.coroutines.delay

class HalfSecondDelayedAction(private val owner: CallEngine) {
    suspend operator fun invoke() {
        delay(500L)
        owner.boostVoiceCallVolume()
    }
}
