package app.chat.firebase

import app.coroutines.CoroutineLauncher

class DoubleSecondDelayedAction(private val owner: CallEngine) {
    suspend operator fun invoke() {
        // The first boost comes at 1000 ms and the second at 2000 ms after invoke starts.
        CoroutineLauncher.delay(1000L)
        owner.boostVoiceCallVolume()
        CoroutineLauncher.delay(1000L)
        owner.boostVoiceCallVolume()
    }
}
