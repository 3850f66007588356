/*
 * Waits four seconds, then reapplies the engine's call encoder configuration, skipping a missing
 * engine and ignoring errors.
 */
package app.chat.firebase

import kotlinx.coroutines.delay

class DelayedVideoConfigUpdate(
    private val manager: CallEngine
) {
    suspend fun run() {
        delay(4000)
        try { manager.engine?.setVideoEncoderConfiguration(manager.callEncoderConfig) } catch (_: Exception) {}
    }
}
