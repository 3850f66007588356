// Stand-in for Agora's raw video frame observer interface (io.agora.rtc2.video.IVideoFrameObserver).
package io.agora.rtc2.video

import io.agora.base.VideoFrame

interface IVideoFrameObserver {
    fun onCaptureVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean
    fun onPreEncodeVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean
    fun onMediaPlayerVideoFrame(videoFrame: VideoFrame?, mediaPlayerId: Int): Boolean
    fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean
    fun getVideoFrameProcessMode(): Int
    fun getVideoFormatPreference(): Int
    fun getRotationApplied(): Boolean
    fun getMirrorApplied(): Boolean
    fun getObservedFramePosition(): Int
}
