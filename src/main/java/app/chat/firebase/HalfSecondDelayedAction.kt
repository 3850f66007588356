package app.chat.firebase

import app.coroutines.CoroutineLauncher

class HalfSecondDelayedAction(private val owner: CallEngine) {
    suspend operator fun invoke() {
        // The caller stays suspended for the whole 500 ms before the single boost.
        CoroutineLauncher.delay(500L)
        owner.boostVoiceCallVolume()
    }
}
