// Stand-in for Agora's engine callback base class (io.agora.rtc2.IRtcEngineEventHandler): the
// callbacks the app overrides, each a no-op by default. The RtcEngine stand-in calls them.
package io.agora.rtc2

abstract class IRtcEngineEventHandler {

    class AudioVolumeInfo {
        @JvmField var uid = 0
        @JvmField var volume = 0
    }

    class RemoteAudioStats

    open fun onError(err: Int) {}
    open fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}
    open fun onUserJoined(uid: Int, elapsed: Int) {}
    open fun onUserOffline(uid: Int, reason: Int) {}
    open fun onConnectionStateChanged(state: Int, reason: Int) {}
    open fun onLocalAudioStateChanged(state: Int, reason: Int) {}
    open fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}
    open fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}
    open fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {}
    open fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {}
    open fun onRemoteAudioStats(stats: RemoteAudioStats?) {}
}
