package app.chat.firebase

import kotlinx.coroutines.delay

/** Re-applies the call audio settings after a short delay. */
suspend fun CallEngine.audioSetup() {
    // Waits 500 ms, then re-applies the settings; each call is a no-op without an engine.
    delay(500)

    engine?.enableAudio()
    engine?.adjustRecordingSignalVolume(100)
    engine?.adjustPlaybackSignalVolume(100)
    // Explicitly unmute the local microphone stream
    engine?.muteLocalAudioStream(false)
}
