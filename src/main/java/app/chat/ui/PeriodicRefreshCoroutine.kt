package app.chat.ui

import app.chat.NightMode
import kotlinx.coroutines.delay

class PeriodicRefreshCoroutine {
    /** Refreshes once a minute until the coroutine is cancelled. */
    suspend fun run(): Nothing {
        while (true) {
            NightMode.updateNightActive()
            // delay is where cancellation can stop this loop.
            delay(60_000L)
        }
    }
}
