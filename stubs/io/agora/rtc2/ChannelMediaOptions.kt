// Stand-in for Agora's io.agora.rtc2.ChannelMediaOptions: a field left null keeps the engine's
// current setting when the options are applied.
package io.agora.rtc2

class ChannelMediaOptions {
    @JvmField var channelProfile: Int? = null
    @JvmField var clientRoleType: Int? = null
    @JvmField var publishMicrophoneTrack: Boolean? = null
    @JvmField var publishCameraTrack: Boolean? = null
    @JvmField var publishScreenCaptureVideo: Boolean? = null
    @JvmField var autoSubscribeAudio: Boolean? = null
    @JvmField var autoSubscribeVideo: Boolean? = null

    /**
     * Copies only the non-null fields of other, so nothing is reset to null; Agora's class has no
     * such method.
     */
    internal fun merge(other: ChannelMediaOptions) {
        other.channelProfile?.let { channelProfile = it }
        other.clientRoleType?.let { clientRoleType = it }
        other.publishMicrophoneTrack?.let { publishMicrophoneTrack = it }
        other.publishCameraTrack?.let { publishCameraTrack = it }
        other.publishScreenCaptureVideo?.let { publishScreenCaptureVideo = it }
        other.autoSubscribeAudio?.let { autoSubscribeAudio = it }
        other.autoSubscribeVideo?.let { autoSubscribeVideo = it }
    }
}
