package app.chat.viewmodel

import android.util.Log
import app.chat.util.logPrefixed
import com.drarito.chat.data.model.CallUiState
import io.agora.rtc2.ChannelMediaOptions
import kotlinx.coroutines.delay

internal class AudioWatchdog(private val viewModel: ChatViewModel, private val callId: String) {
    suspend operator fun invoke() {
        // A call can reach Active with no decoded remote audio yet; while the same call stays
        // Active, re-kick the remote audio subscription up to twice, 8 s apart.
        var attempt = 0
        while (attempt < 2) {
            delay(8_000L)
            val state = viewModel.getCallUiState()
            // The loop ends as soon as the state is no longer Active.
            val call = (state as? CallUiState.Active)?.call ?: break
            // Stops if another call became active or a join is still pending, so a re-kick never
            // touches a different call.
            if (call.id != callId || viewModel.callManager.joinPending) break
            // Counted before logging, so the log reports 8s and then 16s.
            attempt++
            Log.w("DrariToCallDiag", "audio watchdog: call $callId Active for ${attempt * 8}s " +
                "with NO decoded remote audio yet — re-kicking subscription (attempt $attempt/2)")
            val callManager = viewModel.callManager
            val engine = callManager.rtcEngine
            // With no engine the attempt is still used up, but nothing is re-kicked.
            if (engine != null) {
                try {
                    engine.enableAudio()
                    engine.adjustPlaybackSignalVolume(100)
                    val remoteUid = callManager.remoteUid
                    if (remoteUid != null) {
                        // Toggle the remote stream to force a fresh subscription
                        engine.muteRemoteAudioStream(remoteUid, true)
                        engine.muteRemoteAudioStream(remoteUid, false)
                    }
                    // A fresh options object with only autoSubscribeAudio set.
                    val options = ChannelMediaOptions()
                    options.autoSubscribeAudio = true
                    engine.updateChannelMediaOptions(options)
                } catch (e: Exception) {
                    // A failure is logged, and the loop goes on to the next attempt.
                    logPrefixed("reassertRemoteAudioSubscription failed: ", e.message, "DrariToAudioDiag")
                }
            }
        }
    }
}
