package app.chat.firebase

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.SurfaceView

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.ScreenCaptureParameters
import io.agora.rtc2.internal.EncryptionConfig
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

import app.assistant.CallSocketManager

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
class CallEngine {

    /** Captured in [initialize]. */
    private var appContext: Context? = null
    var listener: RemoteConversation? = null
    var audioManager: AudioManager? = null
    @JvmField var engine: RtcEngine? = null
    var joined = false
    var videoCall = false
    /** Remote user's Agora UID (null until they join). */
    var remoteUid: Int? = null

    /** Call encoder config: 640x480 @ 24fps, adaptive orientation, balanced degradation. */
    val callEncoderConfig = VideoEncoderConfiguration().apply {
        dimensions = VideoEncoderConfiguration.VD_640x480
        frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24.getValue()
        // Adaptive mode omits the target bitrate — let Agora pick a rate for this resolution.
        bitrate = VideoEncoderConfiguration.STANDARD_BITRATE
        orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_BALANCED
    }

    /** Lower-resolution encoder applied by [applyPreviewEncoder]: 320x240 @ 15fps. */
    private val previewEncoderConfig = VideoEncoderConfiguration().apply {
        dimensions = VideoEncoderConfiguration.VD_320x240
        frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue()
        bitrate = VideoEncoderConfiguration.STANDARD_BITRATE
        orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_BALANCED
    }

    /** Background job started by [applyPreviewEncoder]; replaced on every call. */
    private var encoderJob: Job? = null

    /** Delayed route re-apply started by [joinCall]; cancelled on leave. */
    private var routeJob: Job? = null

    /** Voice-call stream volume before [prepareAudioSession] raised it; restored on leave. */
    private var savedCallVolume: Int? = null

    /** Last join error code (0 = success, -999 = engine unavailable). */
    var lastErrorCode: Int = 0
        private set

    /** Cleared whenever a join succeeds or the channel is left. */
    @Volatile var joinPending = false

    /** System clock ms at which the current call started; reset when a preview is promoted. */
    var joinTimeMillis: Long = 0
        private set

    /**
     * The last route that was actually applied. It is reset to EARPIECE on leave.
     */
    @Volatile var audioRoute: AudioRoute = AudioRoute.EARPIECE
        internal set

    /** The filter applied to the local camera's frames; defaults to [CallQuality.NONE]. */
    @Volatile var videoFilter: CallQuality = CallQuality.NONE

    fun setEncryption(encryptionKey: String?, encryptionSalt: String?) {
        applyEncryption(encryptionKey, encryptionSalt)
    }

    /** Applies the media key; returns false when a key was given but could not be enabled. */
    private fun applyEncryption(encryptionKey: String?, encryptionSalt: String?): Boolean {
        // With no engine there is nothing to configure, so this reports success. joinCall then
        // fails on the missing engine and sets -999.
        val engine = engine ?: return true
        // A null or blank key turns encryption off for this join. A failure to turn it off is
        // ignored and still counts as success.
        if (encryptionKey.isNullOrBlank()) {
            try {
                val config = EncryptionConfig()
                engine.enableEncryption(false, config)
            } catch (_: Exception) {}
            return true
        }
        return try {
            val config = EncryptionConfig().apply {
                encryptionMode = EncryptionConfig.EncryptionMode.AES_128_GCM2
                this.encryptionKey = encryptionKey
            }
            if (!encryptionSalt.isNullOrBlank()) {
                // Invalid Base64 throws and is caught below, so the join is refused. A decoded
                // salt that is not exactly 32 bytes is ignored, and the config keeps its own salt.
                val salt = Base64.decode(encryptionSalt, Base64.DEFAULT)
                if (salt.size == 32) {
                    System.arraycopy(salt, 0, config.encryptionKdfSalt, 0, 32)
                }
            }
            // Any nonzero return code counts as failure, and both join paths then refuse to join.
            val rc = engine.enableEncryption(true, config)
            if (rc != 0) {
                android.util.Log.e("DrariToCallEnc", "enableEncryption failed with code $rc")
                false
            } else {
                true
            }
        } catch (e: Exception) {
            android.util.Log.e("DrariToCallEnc", "enableEncryption failed: ${e.message}")
            // Don't join without the requested encryption.
            false
        }
    }

    companion object {

        /** Opens the call-signaling WebSocket for the signed-in user. */
        fun connect2(idToken: String, uid: String) {
            try {
                CallSocketManager.idToken = idToken
                CallSocketManager.uid = uid
                // Any trailing slash is trimmed, so paths appended later do not get a double
                // slash.
                CallSocketManager.baseUrl = "https://api.example".trimEnd('/')
                CallSocketManager.autoReconnect = true
                CallSocketManager.closedByUser = false
                // A fresh connect resets the backoff count and re-enables auto reconnect, even
                // after a user close.
                CallSocketManager.reconnectAttempts.set(0)
                // Only open a new socket when none is connected.
                if (!CallSocketManager.isConnected || CallSocketManager.socket == null) {
                    CallSocketManager.reconnectJob?.cancel()
                    CallSocketManager.openSocket()
                }
            } catch (e: Exception) {
                Log.e("CallWebSocketClient", "connect() failed: ${e.message}", e)
                // Any failure while configuring or opening falls back to the reconnect schedule.
                CallSocketManager.scheduleReconnect()
            }
        }

        fun sendCallOffer(
            callId: String,
            calleeUid: String,
            callerName: String,
            callerEmoji: String,
            callType: String,
            channelName: String
        ) = CallSocketManager.send(
            "call_offer",
            callId,
            "calleeUid" to calleeUid,
            "callerName" to callerName,
            "callerEmoji" to callerEmoji,
            "callType" to callType,
            "channelName" to channelName
        )

        fun sendCallEnd(engine: CallEngine, callId: String) =
            CallSocketManager.send("call_end", callId, "reason" to "ended")
    }

    /** Tells the caller over the call socket that this side declined [callId]. */
    fun rejectCall(callId: String) = CallSocketManager.send("call_reject", callId, "reason" to "declined")

    /** Enable local mic + camera and publish the camera track. */
    fun enableCallMedia() {
        engine?.apply {
            enableVideo()
            enableAudio()
            // Max gain for both capture and playout.
            adjustRecordingSignalVolume(100)
            adjustPlaybackSignalVolume(100)
            muteLocalAudioStream(false)
            startPreview()
            updateChannelMediaOptions(ChannelMediaOptions().apply {
                publishCameraTrack = true
            })
            // Same rule as in promotion: switch to the speaker only from the earpiece, so a
            // headset route is kept.
            if (audioRoute == AudioRoute.EARPIECE) setAudioRoute(AudioRoute.SPEAKER)
        }

    }

    /** Create a SurfaceView for Agora to render into. */
    fun createSurfaceView(context: Context): SurfaceView? {
        // Returns null without an engine, so callers cannot bind a view that nothing will render
        // into.
        return if (engine != null) {
            SurfaceView(context)
        } else null
    }

    /** Raise the voice-call stream to its maximum if it is below it. */
    fun boostVoiceCallVolume() {
        val am = audioManager ?: return
        try {
            val maxVol = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            val vol = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            // Writes only when the stream is below its maximum. Flags 0 means no volume UI is
            // shown.
            if (vol < maxVol) {
                am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVol, 0)
            }
        } catch (e: Exception) {
            Log.e("DrariToAudioDiag", "boostVoiceCallVolume: threw (non-fatal): ${e.message}")
        }
    }

    /** Routes the call audio can currently use; earpiece and speaker are always listed. */
    fun getAvailableAudioRoutes(): Set<AudioRoute> {
        val am = audioManager ?: return setOf(AudioRoute.EARPIECE, AudioRoute.SPEAKER)
        // A linked set keeps EARPIECE and SPEAKER listed first.
        val routes = linkedSetOf(AudioRoute.EARPIECE, AudioRoute.SPEAKER)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                for (device in am.availableCommunicationDevices) {
                    when (device.type) {
                        AudioDeviceInfo.TYPE_WIRED_HEADSET,
                        AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> routes.add(AudioRoute.WIRED_HEADSET)
                        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                        AudioDeviceInfo.TYPE_BLE_HEADSET -> routes.add(AudioRoute.BLUETOOTH)
                    }
                }
            } else {
                // A SecurityException from the Bluetooth adapter is swallowed, and the
                // wired-headset check still runs.
                try {
                    val adapter = BluetoothAdapter.getDefaultAdapter()
                    if (adapter != null &&
                        adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
                    ) {
                        routes.add(AudioRoute.BLUETOOTH)
                    }
                } catch (_: SecurityException) {}
                if (am.isWiredHeadsetOn) {
                    routes.add(AudioRoute.WIRED_HEADSET)
                }
            }
        } catch (e: Exception) {
            // Whatever routes were added before the failure are kept. Earpiece and speaker are
            // always present.
            Log.e("DrariToAudioDiag", "getAvailableAudioRoutes: threw, returning earpiece/speaker only", e)
        }
        return routes
    }


    fun initialize(app: Application, appId: String, listener: RemoteConversation) {
        // Once joined, a new listener is ignored. Before that, the listener is replaced even if
        // the engine already exists.
        if (joined) return
        this.listener = listener
        if (engine != null) return

        appContext = app.applicationContext
        audioManager = app.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

        engine = try {
            RtcEngine.create(
                RtcEngineConfig().apply {
                    mContext = app.applicationContext
                    // A stray space around the id is trimmed. joinCall also trims the channel name
                    // taken from callId.
                    mAppId = appId.trim()
                    mEventHandler = AgoraEventHandler(this@CallEngine)
                },
            )
        } catch (e: Exception) {
            // On failure engine stays null. Later calls become no-ops, and joinCall returns false
            // with code -999.
            listener.onError("Could not start calling engine: ${e.message}")
            null
        }

        // Apply one-time engine config.
        engine?.apply {
            enableAudio()
            // Boost both capture (mic) and playout (speaker).
            adjustRecordingSignalVolume(100)
            adjustPlaybackSignalVolume(100)

            // ── Audio processing ──
            // AI noise suppression mode.
            setParameters("{\"che.audio.ains_mode\":2}")
            // Automatic gain control.
            setParameters("{\"che.audio.agc.enable\":true}")
            setParameters("{\"che.audio.agc_mode\":1}")
            setParameters("{\"che.audio.ains.enable\":true}")
            setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT)
            setVideoEncoderConfiguration(callEncoderConfig)
            // Active-speaker detection.
            enableAudioVolumeIndication(1000, 3, true)
            // Dual-stream: lets receivers fall back to a low-quality stream.
            enableDualStreamMode(true)
        }

        // Monitor Bluetooth headset / wired-earphone plug so audio routes automatically.
        audioManager?.let { am ->
            val callback = AudioRouteCallback(this)
            try {
                am.registerAudioDeviceCallback(callback, Handler(Looper.getMainLooper()))
            } catch (e: Exception) {
                Log.e(
                    "DrariToAudioDiag",
                    "startAudioRouteMonitoring: registerAudioDeviceCallback threw \u2014 continuing without auto-switch monitoring",
                    e
                )
            }
        }

        engine?.registerVideoFrameObserver(VideoFrameObserver(this))
    }

    suspend fun joinCall(
        callId: String,
        token: String,
        agoraUid: Int,
        withVideo: Boolean,
        encryptionKey: String? = null,
        encryptionSalt: String? = null,
    ): Boolean {
        // Fresh channel → no remote user yet.
        remoteUid = null
        // Encryption is applied before the join and before the audio session changes, so a
        // rejected key leaves the device audio mode untouched.
        if (!applyEncryption(encryptionKey, encryptionSalt)) {
            joined = false
            return false
        }
        prepareAudioSession()
        val rtcEngine = engine ?: run {
            lastErrorCode = -999  // engine null
            return false
        }
        videoCall = withVideo

        if (withVideo) {
            rtcEngine.enableVideo()
            rtcEngine.enableAudio()
            rtcEngine.adjustRecordingSignalVolume(100)
            rtcEngine.adjustPlaybackSignalVolume(100)
            rtcEngine.startPreview()
        } else {
            rtcEngine.disableVideo()
        }
        val options = ChannelMediaOptions().apply {
            channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION
            clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
            // ALWAYS publish our mic (even on a video call).
            publishMicrophoneTrack = true
            // Only publish camera on video calls.
            publishCameraTrack = withVideo
            // Subscribes to both remote audio and video, unlike the preview, which takes video
            // only.
            autoSubscribeAudio = true
            autoSubscribeVideo = true
        }

        val joinResult = rtcEngine.joinChannel(callId.trim(), token, agoraUid, options)
        // ERR_REFUSED (-17): the engine is stuck in a stale channel; force-leave and retry with backoff.
        var retries = 0
        val waits = longArrayOf(500L, 1200L, 2500L)
        var current = joinResult
        // Only -17 is retried, with waits of 500, 1200 and 2500 ms. That is at most 4 join
        // attempts and about 4.2 s of delay. Any other nonzero code fails at once.
        while (current == -17 && retries < waits.size) {
            Log.w("DrariToAudioDiag", "joinChannel: rejected (-17) \u2014 stuck in a stale channel, force-leave + retry ${retries + 1}/3")
            runCatching { rtcEngine.leaveChannel() }
            delay(waits[retries])
            current = rtcEngine.joinChannel(callId.trim(), token, agoraUid, options)
            retries++
        }
        if (current != 0) {
            // Surface the failure so the call screen can end itself with a clear reason.
            Log.e("DrariToAudioDiag", "joinChannel: FAILED with code $current \u2014 reporting failure to caller so the UI can end the call honestly")
            lastErrorCode = current
            joined = false
            return false
        }
        // Full join succeeded — mark clean.
        lastErrorCode = 0
        joined = true
        joinTimeMillis = System.currentTimeMillis()
        joinPending = false

        // Explicitly re-enable mic and max gain.
        rtcEngine.enableAudio()
        rtcEngine.adjustRecordingSignalVolume(100)
        rtcEngine.adjustPlaybackSignalVolume(100)
        rtcEngine.muteLocalAudioStream(false)

        if (withVideo) {
            GlobalScope.launch {
                // Re-enable dual-stream in the background.
                engine?.enableDualStreamMode(true)
            }
        }
        if (withVideo) {
            applyPreviewEncoder()
        }

        // Prefer Bluetooth, then wired headset, then speaker for video or earpiece for voice.
        val availableRoutes = getAvailableAudioRoutes()
        // With Bluetooth and wired both present, Bluetooth wins. With neither, a video call gets
        // SPEAKER and a voice call gets EARPIECE.
        val desiredRoute = when {
            AudioRoute.BLUETOOTH in availableRoutes -> AudioRoute.BLUETOOTH
            AudioRoute.WIRED_HEADSET in availableRoutes -> AudioRoute.WIRED_HEADSET
            withVideo -> AudioRoute.SPEAKER
            else -> AudioRoute.EARPIECE
        }
        setAudioRoute(desiredRoute)

        // Re-apply the route after the channel settles.
        routeJob?.cancel()
        routeJob = GlobalScope.launch {
            delay(500)
            setAudioRoute(audioRoute)
        }
        return true
    }

    /**
     * Incoming-call preview: join the channel as a subscribe-only observer —
     * mic off, camera off, audio auto-subscribe off, video auto-subscribe on —
     * and mute the local audio and video streams once joined.
     *
     * Marks [joined] true on success, so [promotePreviewToCall] can later turn
     * this session into the full call. Returns true when the channel join succeeded.
     */
    suspend fun joinPreview(callId: String, token: String, agoraUid: Int, encryptionKey: String, encryptionSalt: String): Boolean {
        remoteUid = null
        // Apply the per-call media key before joining.
        if (!applyEncryption(encryptionKey, encryptionSalt)) {
            Log.w("DrariToAudioDiag", "joinChannelPreview: encryption could not be enabled \u2014 no preview join")
            joined = false
            return false
        }
        val rtcEngine = engine ?: run {
            Log.w("DrariToAudioDiag", "joinChannelPreview: ENGINE IS NULL \u2014 no preview join")
            return false
        }
        videoCall = true
        // Video must be enabled before joining.
        runCatching { rtcEngine.enableVideo() }
        val options = ChannelMediaOptions().apply {
            channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION
            clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
            publishMicrophoneTrack = false
            publishCameraTrack = false
            autoSubscribeAudio = false
            autoSubscribeVideo = true
        }
        var rc = rtcEngine.joinChannel(callId.trim(), token, agoraUid, options)
        // The preview makes one retry after 400 ms, not the full backoff used by joinCall. On
        // failure the caller shows the avatar instead.
        if (rc == -17) {
            // Stale channel state — one force-leave + retry.
            Log.w("DrariToAudioDiag", "joinChannelPreview: rejected (-17) \u2014 force-leaving and retrying once")
            runCatching { rtcEngine.leaveChannel() }
            delay(400)
            rc = rtcEngine.joinChannel(callId.trim(), token, agoraUid, options)
        }
        if (rc != 0) {
            Log.w("DrariToAudioDiag", "joinChannelPreview: FAILED code=$rc \u2014 incoming screen falls back to avatar")
            joined = false
            return false
        }
        // Keep our own audio and video muted while only previewing.
        runCatching { rtcEngine.muteLocalAudioStream(true) }
        runCatching { rtcEngine.muteLocalVideoStream(true) }
        joined = true
        joinPending = false
        return true
    }

    fun leaveChannel() {
        // Screen share is stopped while still in the channel, so its options update reaches the
        // engine and the projection is released.
        if (screenSharing) stopScreenShare()
        routeJob?.cancel()
        routeJob = null

        engine?.leaveChannel()
        if (videoCall) {
            engine?.disableVideo()
            engine?.stopPreview()
        }
        // Leave the communication device so the next session starts clean.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                audioManager?.clearCommunicationDevice()
            }
        } catch (e: Exception) {
            Log.e("DrariToAudioDiag", "leaveChannel: clearCommunicationDevice failed: ${e.message}")
        }
        restoreAudioSession()
        // Assigned directly rather than through setAudioRoute, so no route change reaches the
        // listener here.
        audioRoute = AudioRoute.EARPIECE
        videoCall = false
        remoteUid = null
        joinPending = false
        // Don't null the engine here — we keep it alive for the next join.
    }

    /**
     * Mute / unmute the local microphone. Agora tracks the mute state inside the
     * engine; flipping it here toggles the capture stream the remote side hears.
     */
    fun setMicMuted(muted: Boolean) {
        engine?.muteLocalAudioStream(muted)
    }

    /** Put the device into communication mode with the voice-call stream at max volume
     *  and request audio focus. Restored on leave. */
    private fun prepareAudioSession() {
        val am = audioManager ?: return
        // Skipped while already joined, so a second join does not reset mode, volume or focus.
        if (joined) return
        try {
            am.mode = AudioManager.MODE_IN_COMMUNICATION
            // Give the audio HAL a short moment to apply the mode change.
            try { Thread.sleep(100) } catch (_: InterruptedException) {}

            // Raise the call-stream volume to max for the duration of the call.
            // Stream type 0 = STREAM_VOICE_CALL.
            val maxVol = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            savedCallVolume = savedCallVolume ?: am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVol, 0)

            // Request transient audio focus with VOICE_COMMUNICATION attributes.
            val attrs = android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            val focusReq = android.media.AudioFocusRequest.Builder(
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
                .setAudioAttributes(attrs)
                .setAcceptsDelayedFocusGain(false)
                .build()
            // The focus result is not checked. The call proceeds whether focus is granted or not.
            am.requestAudioFocus(focusReq)
        } catch (e: Exception) {
            Log.e("DrariToAudioDiag", "prepareAudioSession: failed", e)
        }
    }

    /**
     * Flip a preview-mode engine into full-call mode. Caller MUST have called
     * [joinPreview] first. Returns true on success — caller then skips `joinCall()`.
     * Returns false if there is no engine, the channel isn't joined, or the flip
     * failed; caller should then fall back to a regular join.
     */
    fun promotePreviewToCall(): Boolean {
        val rtcEngine = engine
        // Depends on joined being true from an earlier join. Without an engine this returns false
        // before changing anything.
        if (rtcEngine == null || !joined) {
            Log.w("DrariToAudioDiag", "promotePreviewToCall: no engine/joined \u2014 caller must fall back to full join")
            return false
        }
        return try {
            // ── Audio: max gain + unmute ──
            rtcEngine.enableAudio()
            rtcEngine.adjustRecordingSignalVolume(100)
            rtcEngine.adjustPlaybackSignalVolume(100)
            rtcEngine.muteLocalAudioStream(false)
            rtcEngine.muteLocalVideoStream(false)
            // Resume camera capture.
            rtcEngine.startPreview()
            // Re-enable outbound publishing.
            rtcEngine.updateChannelMediaOptions(ChannelMediaOptions().apply {
                publishMicrophoneTrack = true
                publishCameraTrack = true
                autoSubscribeAudio = true
            })
            // Re-enable remote AUDIO subscription (preview excluded it).
            remoteUid?.let { uid ->
                try { rtcEngine.muteRemoteAudioStream(uid, false) }
                catch (e: Exception) {
                    Log.w("DrariToAudioDiag", "promotePreviewToCall: audio re-subscribe failed (non-fatal): ${e.message}")
                }
            }
            // Route to speaker by default — same as a regular `joinCall()` would.
            if (audioRoute == AudioRoute.EARPIECE) setAudioRoute(AudioRoute.SPEAKER)

            // Call has actually started now — reset the timer origin so the
            // ringing time during preview is excluded.
            joinTimeMillis = System.currentTimeMillis()
            applyPreviewEncoder()

            true
        } catch (e: Exception) {
            Log.w("DrariToAudioDiag", "promotePreviewToCall failed: ${e.message}")
            false
        }
    }

    /**
     * Restore the audio session we changed in [prepareAudioSession]. Called on
     * [leaveChannel] so subsequent playback (notifications, music) returns to normal.
     */
    private fun restoreAudioSession() {
        val am = audioManager ?: return
        try {
            savedCallVolume?.let { am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, it, 0) }
            savedCallVolume = null
            am.mode = AudioManager.MODE_NORMAL
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                am.clearCommunicationDevice()
            }
            am.abandonAudioFocus(null)
        } catch (e: Exception) {
            Log.e("DrariToAudioDiag", "restoreAudioSession: failed", e)
        }
    }

    /**
     * Switch the live call's audio route. SPEAKER turns speakerphone on; EARPIECE,
     * BLUETOOTH and WIRED_HEADSET leave it off. Called from the call screen and
     * internally during join.
     */
    fun setAudioRoute(route: AudioRoute) {
        val am = audioManager ?: return
        // Starts as the requested route. Below Android 12 it stays that way unless a call throws.
        // On Android 12+ it becomes null when no matching device is available or
        // setCommunicationDevice returns false.
        var appliedAudioRoute: AudioRoute? = route
        var shouldSendSpeakerOn = false
        // ── REASSERT COMMUNICATION MODE ──
        if (am.mode != AudioManager.MODE_IN_COMMUNICATION) {
            try {
                am.mode = AudioManager.MODE_IN_COMMUNICATION
            } catch (e: Exception) {
                Log.e("DrariToAudioDiag", "setAudioRoute: MODE_IN_COMMUNICATION re-assert failed: ${e.message}")
            }
        }
        // ── Old BT Sco cleanup ──
        try {
            // Compares against the route in effect before this call, because audioRoute is not
            // updated until after the platform calls.
            if (audioRoute == AudioRoute.BLUETOOTH && route != AudioRoute.BLUETOOTH) {
                am.stopBluetoothSco()
                am.isBluetoothScoOn = false
            }
        } catch (e: Exception) {
            Log.e("DrariToAudioDiag", "setAudioRoute: stopBluetoothSco cleanup threw (non-fatal): ${e.message}")
        }
        try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    // Android 12+: pick an explicit communication device for the route.
                    val target = when (route) {
                        AudioRoute.EARPIECE -> intArrayOf(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
                        AudioRoute.SPEAKER -> intArrayOf(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)

                        AudioRoute.BLUETOOTH -> intArrayOf(
                            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                            AudioDeviceInfo.TYPE_BLE_HEADSET
                        )

                        AudioRoute.WIRED_HEADSET -> intArrayOf(
                            AudioDeviceInfo.TYPE_WIRED_HEADSET,
                            AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        )
                    }
                    val devices = am.availableCommunicationDevices
                    // Takes the first device of a matching type, in the order the platform lists
                    // them.
                    val target_device = devices.find { it.type in target }

                    if (target_device != null) {
                        val success = am.setCommunicationDevice(target_device)
                        if (success) {
                            // For Bluetooth, also open the SCO link in the background.
                            if (route == AudioRoute.BLUETOOTH) {
                                GlobalScope.launch {
                                    try { audioManager?.startBluetoothSco() } catch (_: Exception) {}
                                    try { audioManager?.isBluetoothScoOn = true } catch (_: Exception) {}
                                }
                            }
                            appliedAudioRoute = route
                        } else {
                            appliedAudioRoute = null
                        }
                    } else {
                        appliedAudioRoute = null
                    }
                }
                route == AudioRoute.EARPIECE -> {
                    shouldSendSpeakerOn = false
                    am.stopBluetoothSco()
                    am.isBluetoothScoOn = false
                }
                route == AudioRoute.SPEAKER -> {
                    shouldSendSpeakerOn = false
                    am.stopBluetoothSco()
                    am.isBluetoothScoOn = false
                }

                route == AudioRoute.BLUETOOTH -> {
                    shouldSendSpeakerOn = false
                    am.startBluetoothSco()
                    am.isBluetoothScoOn = true
                }

                route == AudioRoute.WIRED_HEADSET -> {
                    am.stopBluetoothSco()
                    am.isBluetoothScoOn = false
                }

            }

        } catch (e: Exception) {
            Log.e("DrariToAudioDiag", "setAudioRoute: OS-level routing call threw for $route \u2014 continuing without crashing the call", e)
            appliedAudioRoute = null
        }

        // audioRoute changes only when the route really took effect, so a failed switch keeps
        // reporting the previous route.
        appliedAudioRoute?.let { audioRoute = it }
        // Speakerphone follows the stored audioRoute, not the requested route. shouldSendSpeakerOn
        // is never set true here, so it is on exactly when audioRoute is SPEAKER.
        engine?.setEnableSpeakerphone(
            if (audioRoute == AudioRoute.SPEAKER) true else shouldSendSpeakerOn
        )
        // Re-assert max call volume after the routing change.
        boostVoiceCallVolume()
        // Fires even when the switch failed, so listeners always get the current route and a fresh
        // list of available routes.
        listener?.onAudioRouteChanged(audioRoute, getAvailableAudioRoutes())

        // ── AUDIO REBOUND DETECTION ──

        if (appliedAudioRoute == null && route != audioRoute) {
            GlobalScope.launch {
                delay(3000)
                if (audioRoute != route && joined) {
                    val fallback = audioRoute
                    audioRoute = route
                    try { setAudioRoute(fallback) } catch (_: Exception) {}
                }
            }
        }
    }

    /** Bind a remote video surface to a specific user's UID. */
    fun setupRemoteVideo(view: SurfaceView, uid: Int) {
        engine?.setupRemoteVideo(
            VideoCanvas(
                view,
                VideoCanvas.RENDER_MODE_HIDDEN,
                uid,
            )
        )
    }


    private var mediaProjection: MediaProjection? = null
    @Volatile var screenSharing = false
        private set

    /** Start capturing the device screen and publish it in place of the camera track.
     *  Caller passes the MediaProjection consent Intent from
     *  MediaProjectionManager.createScreenCaptureIntent(). */
    fun startScreenShare(mediaProjectionData: Intent) {
        val eng = engine ?: run {
            Log.e("DrariToScreenShare", "startScreenShare: engine is null")
            return
        }

        val appCtx = appContext
        val projMgr = appCtx?.getSystemService(Context.MEDIA_PROJECTION_SERVICE)
                as? MediaProjectionManager
        mediaProjection = projMgr?.let {
            try {
                // The consent result is assumed to be RESULT_OK. A refused intent makes this throw
                // or return null, and the share is aborted.
                it.getMediaProjection(android.app.Activity.RESULT_OK, mediaProjectionData)
            } catch (e: Exception) {
                Log.w("DrariToScreenShare", "getMediaProjection failed: ${e.message}")
                null
            }
        }
        // Without a projection nothing is captured, and screenSharing stays false.
        mediaProjection ?: run {
            Log.e("DrariToScreenShare", "Failed to get MediaProjection from intent")
            return
        }

        // Screen-share stream config: 720x1280 @ 15fps, video only.
        val params = ScreenCaptureParameters().apply {
            captureVideo = true
            captureAudio = false  // Keep audio on the voice channel
            videoCaptureParameters.apply {
                width = 720
                height = 1280
                framerate = 15
            }
        }
        eng.startScreenCapture(params)

        // Publish the screen-capture track instead of the camera.
        eng.updateChannelMediaOptions(ChannelMediaOptions().apply {
            publishScreenCaptureVideo = true
            publishCameraTrack = false   // Stop camera while screen is being shared
        })
        screenSharing = true
    }

    /** Switch the outbound video to the lower-resolution encoder and start [encoderJob]. */
    private fun applyPreviewEncoder() {
        try {
            engine?.setVideoEncoderConfiguration(previewEncoderConfig)
        } catch (_: Exception) {}
        encoderJob?.cancel()
        encoderJob = GlobalScope.launch {
            // Move back to the full call encoder in the background.
            engine?.setVideoEncoderConfiguration(callEncoderConfig)
        }
    }

    /** Stop screen share and re-publish the camera track. */
    fun stopScreenShare() {
        val eng = engine
        if (eng != null) {
            eng.stopScreenCapture()

            // When the capture session is stopped, resume transmitting the camera video track
            eng.updateChannelMediaOptions(ChannelMediaOptions().apply {
                publishScreenCaptureVideo = false
                // The camera comes back only on a video call. A voice call returns to publishing
                // no video.
                publishCameraTrack = videoCall
            })
        }
        try { runCatching { mediaProjection?.stop() } }
        catch (e: Exception) {}
        mediaProjection = null
        screenSharing = false
    }

    /** Stop local preview (camera). */
    fun stopPreview() {
        engine?.let { eng ->

            // Stop publishing the camera track
            eng.updateChannelMediaOptions(ChannelMediaOptions().apply {
                publishCameraTrack = false
            })

            // Stop the local camera preview
            eng.stopPreview()

            // Switch the speaker back to the earpiece
            if (audioRoute == AudioRoute.SPEAKER) {
                setAudioRoute(AudioRoute.EARPIECE)
            }
        }
    }
}
