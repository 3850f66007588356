/*
 * Waits one second, then boosts the call volume once.
 */
package app.chat.firebase

import kotlinx.coroutines.delay

class OneSecondDelayedAction(private val owner: CallEngine) {
    suspend operator fun invoke() {
        delay(1000L)
        owner.boostVoiceCallVolume()
    }
}
