// Stand-in for Agora's io.agora.rtc2.ScreenCaptureParameters.
package io.agora.rtc2

class ScreenCaptureParameters {
    class VideoCaptureParameters {
        @JvmField var width = 1280
        @JvmField var height = 720
        @JvmField var framerate = 15
    }

    @JvmField var captureVideo = false
    @JvmField var captureAudio = false
    @JvmField var videoCaptureParameters = VideoCaptureParameters()
}
