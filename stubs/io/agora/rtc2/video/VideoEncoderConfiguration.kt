// Stand-in for Agora's io.agora.rtc2.video.VideoEncoderConfiguration: the settings the app sets.
package io.agora.rtc2.video

class VideoEncoderConfiguration {
    class VideoDimensions(@JvmField val width: Int, @JvmField val height: Int)

    /**
     * Only 15 and 24 fps are defined here; Agora's enum also has other rates, such as 30 and 60.
     */
    enum class FRAME_RATE(private val fps: Int) {
        FRAME_RATE_FPS_15(15), FRAME_RATE_FPS_24(24);
        fun getValue() = fps
    }

    enum class ORIENTATION_MODE { ORIENTATION_MODE_ADAPTIVE }
    enum class DEGRADATION_PREFERENCE { MAINTAIN_BALANCED }

    @JvmField var dimensions = VD_640x480
    @JvmField var frameRate = 15
    @JvmField var bitrate = STANDARD_BITRATE
    @JvmField var orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
    @JvmField var degradationPrefer = DEGRADATION_PREFERENCE.MAINTAIN_BALANCED

    companion object {
        @JvmField val VD_320x240 = VideoDimensions(320, 240)
        @JvmField val VD_640x480 = VideoDimensions(640, 480)
        const val STANDARD_BITRATE = 0
    }
}
