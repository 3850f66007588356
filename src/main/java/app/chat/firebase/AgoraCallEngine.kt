/*
 * Wraps one Agora RtcEngine for a live session. createEngine lazily builds and tunes a single
 * engine, then joinChannel applies encryption and joins with options that publish local tracks
 * only for the host. awaitJoin suspends on the CompletableDeferred that joinChannel installs.
 * Video surfaces for the local preview and for remote uids are drawn from that same engine and
 * return null until it exists. Failures are reported as text through onError rather than thrown,
 * except in applyEncryption, which rethrows. createEngine, joinChannel and release are
 * synchronized on the instance, and release nulls the engine so a later createEngine starts over.
 */
package app.chat.firebase

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.util.Base64
import android.view.SurfaceView
import app.chat.ui.EncoderHelpers
import com.drarito.chat.data.model.LiveReelSession
import io.agora.rtc2.AgoraMediaRecorder
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.internal.EncryptionConfig
import io.agora.rtc2.video.VideoCanvas
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

class AgoraCallEngine {

    /**
     * Set only by createEngine after every setup step succeeds, and cleared by release; while it
     * is null, the preview and surface calls return null and volume changes do nothing.
     */
    var engine: RtcEngine? = null

    /**
     * Stopped and destroyed in release before the engine goes, because destroying it goes through
     * the engine.
     */
    var mediaRecorder: AgoraMediaRecorder? = null

    var recordingPath: String? = null

    // The live screen's callbacks: a joined channel, an error text, a connection notice and the
    // uid of a remote user whose video arrived.
    var onStateChange: (() -> Unit)? = null

    var onError: ((String) -> Unit)? = null

    var onStatusText: ((String) -> Unit)? = null

    var onUidChange: ((Int) -> Unit)? = null

    // Join result awaited by awaitJoin().
    @Volatile
    var joinDeferred: CompletableDeferred<Boolean>? = null

    /**
     * Passed as the event handler to the engine built by createEngine.
     */
    val eventHandler = RtcEventHandler(this)

    companion object {

        /**
         * Configures or disables Agora AES-128-GCM2 media encryption. A blank key disables encryption.
         * If a key is given and encryption cannot be enabled, the failure is rethrown to the caller.
         */
        fun applyEncryption(engine: RtcEngine, encryptionKey: String?, encryptionSalt: String?) {
            // Disabling is best effort: errors are swallowed, so this branch never throws.
            if (encryptionKey.isNullOrBlank()) {
                try {
                    engine.enableEncryption(false, EncryptionConfig())
                } catch (_: Exception) {
                }
                return
            }
            try {
                val config = EncryptionConfig()
                config.encryptionMode = EncryptionConfig.EncryptionMode.AES_128_GCM2
                config.encryptionKey = encryptionKey
                // A salt that does not decode to 32 bytes is ignored.
                if (!encryptionSalt.isNullOrBlank()) {
                    // Base64.decode throws on malformed input, which reaches the catch below and
                    // is rethrown like any other failure; 32 decoded bytes are copied into the
                    // config's existing KDF salt array.
                    val salt = Base64.decode(encryptionSalt, Base64.DEFAULT)
                    if (salt.size == 32) {
                        System.arraycopy(salt, 0, config.encryptionKdfSalt, 0, 32)
                    }
                }
                val result = engine.enableEncryption(true, config)
                // A non-zero status is turned into an exception so that joinChannel can abort the
                // join.
                if (result != 0) {
                    throw IllegalStateException("enableEncryption returned $result")
                }
            } catch (e: Exception) {
                EncoderHelpers.logError("enableEncryption failed: ", e.message, "AppLiveEnc")
                throw e
            }
        }

        /**
         * Raises the media stream volume to its maximum.
         */
        fun maximizeVolume(context: Context) {
            try {
                val mgr = context.applicationContext
                    .getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                    ?: return

                // The volume is only ever raised. For example, current 7 of max 15 becomes 15,
                // while a stream already at its max is left alone. No AudioManager means an early
                // return, and other failures are ignored.
                val max = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val current = mgr.getStreamVolume(AudioManager.STREAM_MUSIC)

                if (current < max) {
                    mgr.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0)
                }
            } catch (_: Exception) {
            }
        }
    }

    @Synchronized
    fun createEngine(context: Context, appId: String): RtcEngine? {
        // Returns the existing engine, so repeated calls, including the one inside joinChannel,
        // reuse one instance with its handler and audio settings.
        engine?.let { return it }

        return try {
            val config = RtcEngineConfig().apply {
                mContext = context.applicationContext
                // Trimmed so stray whitespace in the id never reaches RtcEngine.create.
                mAppId = appId.trim()
                mEventHandler = eventHandler
            }
            val rtcEngine = RtcEngine.create(config)

            rtcEngine.enableAudio()

            rtcEngine.adjustRecordingSignalVolume(100)
            rtcEngine.adjustPlaybackSignalVolume(100)

            // Noise suppression mode 2.
            rtcEngine.setParameters("{\"che.audio.ains_mode\":2}")

            // Enable automatic gain control.
            rtcEngine.setParameters("{\"che.audio.agc.enable\":true}")

            rtcEngine.setDefaultAudioRoutetoSpeakerphone(true)
            rtcEngine.setEnableSpeakerphone(true)

            maximizeVolume(context)

            // Stored only after all setup succeeded; on an exception, onError gets the message,
            // null is returned and engine stays null.
            engine = rtcEngine
            rtcEngine
        } catch (e: Exception) {
            onError?.invoke("Could not start live engine: ${e.message}")
            null
        }
    }

    fun startLocalPreview(context: Context): SurfaceView? {
        val e = engine ?: return null
        return try {
            // Video is enabled and the preview started before the local canvas is attached; the
            // SurfaceView uses the application context, so it holds no activity.
            e.enableVideo()
            e.startPreview()
            val surfaceView = if (engine != null) SurfaceView(context.applicationContext) else null
            surfaceView?.let {
                e.setupLocalVideo(VideoCanvas(it, 2, 0))
            }
            surfaceView
        } catch (e2: Exception) {
            onError?.invoke("Camera preview failed: ${e2.message}")
            null
        }
    }

    fun createSurfaceView(context: Context, uid: Int): SurfaceView? {
        val e = engine ?: return null
        return try {
            val surfaceView = if (engine != null) SurfaceView(context.applicationContext) else null
            surfaceView?.let {
                // Each call makes a new view bound to the given remote uid; a failure goes to
                // onError and yields null.
                e.setupRemoteVideo(VideoCanvas(it, 2, uid))
            }
            surfaceView
        } catch (e2: Exception) {
            onError?.invoke("Video surface failed: ${e2.message}")
            null
        }
    }

    @Synchronized
    fun joinChannel(application: Application, session: LiveReelSession, isHost: Boolean): Boolean {
        // Builds the engine on first use with the session's app id, so a release followed by
        // joinChannel gets a fresh engine.
        val rtcEngine = createEngine(application, session.appId) ?: return false
        // A new deferred replaces any earlier one, so awaitJoin waits only on this attempt.
        joinDeferred = CompletableDeferred()
        try {
            applyEncryption(rtcEngine, session.encryptionKey, session.encryptionSalt)
        } catch (e: Exception) {
            // Completing with false lets a pending awaitJoin return at once instead of running to
            // its timeout.
            joinDeferred?.complete(false)
            onError?.invoke("Could not enable media encryption: ${e.message}")
            return false
        }
        val mediaOptions = ChannelMediaOptions().apply {
            channelProfile = 1
            // Only the host publishes microphone and camera; both roles subscribe to remote audio
            // and video.
            clientRoleType = if (isHost) 1 else 2
            publishMicrophoneTrack = isHost
            publishCameraTrack = isHost
            autoSubscribeVideo = true
            autoSubscribeAudio = true
        }
        // True only means joinChannel returned 0; joining itself completes asynchronously.
        return rtcEngine.joinChannel(session.token, session.channelName, session.uid, mediaOptions) == 0
    }

    /** Waits up to [timeoutMs] for the join result; false on timeout, error or when no join was started. */
    suspend fun awaitJoin(timeoutMs: Long): Boolean {
        val deferred = joinDeferred ?: return false
        return try {
            // On timeout withTimeoutOrNull yields null, which becomes false; for example, a 5000
            // ms wait with no completion returns false. A cancelled deferred throws, which also
            // gives false.
            withTimeoutOrNull(timeoutMs) { deferred.await() } ?: false
        } catch (_: Exception) {
            false
        }
    }

    fun setPlaybackVolume(percent: Int) {
        // Clamped, e.g. 150 becomes 100 and -5 becomes 0; the audio mixing playout and the
        // playback signal volumes change.
        val coerced = percent.coerceIn(0, 100)
        try {
            engine?.adjustAudioMixingPlayoutVolume(coerced)
            engine?.adjustPlaybackSignalVolume(coerced)
        } catch (_: Exception) {
        }
    }

    @Synchronized
    fun release() {
        // Order matters here. The recording is stopped before its recorder is destroyed, and the
        // recorder is destroyed through the engine before the engine itself goes. Each step has
        // its own try, so one failure does not skip the rest.
        mediaRecorder?.let { recorder ->
            try { recorder.stopRecording() } catch (_: Exception) { }
        }
        mediaRecorder?.let { recorder ->
            try { engine?.destroyMediaRecorder(recorder) } catch (_: Exception) { }
        }
        mediaRecorder = null
        recordingPath = null
        engine?.let { rtcEngine ->
            try {
                rtcEngine.stopPreview()
                rtcEngine.leaveChannel()
            } catch (_: Exception) {
            }
            try {
                // RtcEngine.destroy is static; afterwards engine is nulled so that the next
                // createEngine builds a new one.
                RtcEngine.destroy()
            } catch (_: Exception) {
            }
        }
        engine = null
    }
}
