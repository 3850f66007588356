package app.chat.firebase

import app.coroutines.CoroutineLauncher

class OneSecondDelayedAction(private val owner: CallEngine) {
    suspend operator fun invoke() {
        CoroutineLauncher.delay(1000L)
        owner.boostVoiceCallVolume()
    }
}
