package app.chat.ui2

import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ActivityPoller(
    val walletRepository: ChatViewModel,
) : suspend (CoroutineScope) -> Unit {

    // Every 3 seconds, flags whether more than 8 seconds have passed since the stored timestamp.
    override suspend fun invoke(scope: CoroutineScope) {
        // This runs until the coroutine is cancelled; delay is where cancellation takes effect.
        while (true) {
            val now = System.currentTimeMillis()
            // With a stored 10_000 and now 19_000, the gap is 9_000, above 8_000, so this passes
            // true.
            walletRepository.setUploadPaused(now - walletRepository.uploadProgressUpdatedAt.value > 8_000)
            delay(3_000)
        }
    }
}
