// Stand-in for Agora's RTC engine (io.agora.rtc2.RtcEngine), a media engine that is not served
// here. It captures and sends nothing: it keeps the state the app sets and reports joins, leaves
// and remote users to the app's own IRtcEngineEventHandler, so the call flow runs.
package io.agora.rtc2

import io.agora.rtc2.internal.EncryptionConfig
import io.agora.rtc2.video.IVideoFrameObserver
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

class RtcEngine private constructor(val config: RtcEngineConfig) {

    private val handler get() = config.mEventHandler
    var channelId: String? = null; private set
    var localUid = 0; private set
    val remoteUids = linkedSetOf<Int>()
    var audioEnabled = false; private set
    var videoEnabled = false; private set
    var previewing = false; private set
    var localAudioMuted = false; private set
    var localVideoMuted = false; private set
    var speakerphone = false; private set
    var screenCapturing = false; private set
    var encryption: EncryptionConfig? = null; private set
    val mediaOptions = ChannelMediaOptions()

    companion object {
        @Volatile private var instance: RtcEngine? = null

        @JvmStatic @Synchronized
        fun create(config: RtcEngineConfig): RtcEngine {
            require(!config.mAppId.isNullOrBlank()) { "invalid appId" }
            return instance ?: RtcEngine(config).also { instance = it }
        }

        @JvmStatic @Synchronized
        fun destroy() {
            instance?.leaveChannel()
            instance = null
        }
    }

    fun joinChannel(token: String?, channelId: String, uid: Int, options: ChannelMediaOptions): Int {
        if (this.channelId != null) return -17 // ERR_JOIN_CHANNEL_REJECTED: already in a channel
        this.channelId = channelId
        // Given 0, Agora has the server pick a uid. Here it comes from the channel name's hash,
        // made non-negative and then odd, so never 0. For example, "a" hashes to 97 and gets uid
        // 97, and every zero-uid join to one channel gets the same uid.
        localUid = if (uid != 0) uid else (channelId.hashCode() and 0x7fffffff) or 1
        updateChannelMediaOptions(options)
        // Reported at once on the caller's thread before joinChannel returns, where Agora reports
        // it later from its own thread.
        handler?.onJoinChannelSuccess(channelId, localUid, 0)
        return 0
    }

    fun leaveChannel(): Int {
        if (channelId == null) return 0
        // No leave callback is reported here, unlike Agora's onLeaveChannel.
        channelId = null
        remoteUids.clear()
        stopScreenCapture()
        return 0
    }

    /** A remote user enters the channel; their audio (and video, if sent) starts decoding. */
    fun remoteUserJoined(uid: Int, withVideo: Boolean = false) {
        check(channelId != null) { "not in a channel" }
        if (!remoteUids.add(uid)) return
        handler?.onUserJoined(uid, 0)
        handler?.onRemoteAudioStateChanged(uid, 2, 0, 0)
        if (withVideo) {
            handler?.onRemoteVideoStateChanged(uid, 2, 0, 0)
            handler?.onFirstRemoteVideoFrame(uid, 0, 0, 0)
        }
    }

    /** A remote user leaves the channel (reason 0: quit). */
    fun remoteUserLeft(uid: Int) {
        if (remoteUids.remove(uid)) handler?.onUserOffline(uid, 0)
    }

    fun updateChannelMediaOptions(options: ChannelMediaOptions): Int {
        mediaOptions.merge(options)
        return 0
    }

    fun enableAudio(): Int { audioEnabled = true; return 0 }
    fun enableVideo(): Int { videoEnabled = true; return 0 }
    fun disableVideo(): Int { videoEnabled = false; return 0 }
    fun startPreview(): Int { previewing = true; return 0 }
    fun stopPreview(): Int { previewing = false; return 0 }
    fun muteLocalAudioStream(muted: Boolean): Int { localAudioMuted = muted; return 0 }
    fun muteLocalVideoStream(muted: Boolean): Int { localVideoMuted = muted; return 0 }
    fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int = if (uid in remoteUids) 0 else -2
    fun setEnableSpeakerphone(enabled: Boolean): Int { speakerphone = enabled; return 0 }
    fun setDefaultAudioRoutetoSpeakerphone(enabled: Boolean): Int { speakerphone = enabled; return 0 }
    fun switchCamera(): Int = if (videoEnabled) 0 else -7

    fun enableEncryption(enabled: Boolean, config: EncryptionConfig): Int {
        if (enabled && config.encryptionKey.isNullOrEmpty()) return -2
        encryption = if (enabled) config else null
        return 0
    }

    fun startScreenCapture(params: ScreenCaptureParameters): Int { screenCapturing = true; return 0 }
    fun stopScreenCapture(): Int { screenCapturing = false; return 0 }

    fun createMediaRecorder(info: RecorderStreamInfo): AgoraMediaRecorder? =
        if (channelId == info.channelId) AgoraMediaRecorder(info) else null
    fun destroyMediaRecorder(recorder: AgoraMediaRecorder): Int = recorder.stopRecording()

    // Settings the stand-in accepts and has no device to apply to.
    fun adjustRecordingSignalVolume(volume: Int): Int = if (volume in 0..400) 0 else -2
    fun adjustPlaybackSignalVolume(volume: Int): Int = if (volume in 0..400) 0 else -2
    fun adjustAudioMixingPlayoutVolume(volume: Int): Int = if (volume in 0..100) 0 else -2
    fun adjustAudioMixingPublishVolume(volume: Int): Int = if (volume in 0..100) 0 else -2
    fun startAudioMixing(filePath: String, loopback: Boolean, cycle: Int): Int = 0
    fun stopAudioMixing(): Int = 0
    fun setParameters(parameters: String): Int = 0
    fun setAudioProfile(profile: Int): Int = 0
    fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration): Int = 0
    fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean): Int = 0
    fun enableDualStreamMode(enabled: Boolean): Int = 0
    /**
     * The observer is kept nowhere and never called here, where Agora hands it each video frame.
     */
    fun registerVideoFrameObserver(observer: IVideoFrameObserver?): Int = 0
    fun setupLocalVideo(canvas: VideoCanvas): Int = 0
    fun setupRemoteVideo(canvas: VideoCanvas): Int = 0
}
