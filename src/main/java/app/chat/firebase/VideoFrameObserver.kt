/*
 * Tints each captured camera frame by the filter the call engine holds at that moment.
 * onCaptureVideoFrame copies the RGBA bytes out, changes the red, green and blue of every pixel,
 * and writes them back into the same buffer, leaving alpha as it was. The other callbacks return
 * true without touching the frame.
 */
package app.chat.firebase

import io.agora.base.VideoFrame
import io.agora.rtc2.video.IVideoFrameObserver

/** Applies the engine's [CallEngine.videoFilter] to each captured RGBA frame, in place. */
internal class VideoFrameObserver(private val engine: CallEngine) : IVideoFrameObserver {

    override fun onCaptureVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean {
        // The filter is read once, so one frame never mixes two filters.
        val filter = engine.videoFilter
        // Null frames and frames that are not RgbaBuffer go through unchanged.
        val buffer = videoFrame?.buffer as? VideoFrame.RgbaBuffer ?: return true
        if (filter == CallQuality.NONE) return true
        val data = buffer.data
        // Rewinding makes the copy start at byte 0 wherever an earlier reader left the position.
        data.rewind()
        val rgba = ByteArray(data.remaining()).also { data.get(it) }
        var i = 0
        // Pixels are 4 bytes; the i + 2 bound stops a trailing partial pixel from being read, and
        // byte i + 3 is never changed.
        while (i + 2 < rgba.size) {
            var r = rgba[i].toInt() and 0xFF
            var g = rgba[i + 1].toInt() and 0xFF
            var b = rgba[i + 2].toInt() and 0xFF
            when (filter) {
                // For example, r = 200 becomes 230 and b = 200 becomes 170.
                CallQuality.WARM -> { r = (r * 1.15f).toInt(); b = (b * 0.85f).toInt() }
                CallQuality.COOL -> { b = (b * 1.15f).toInt(); r = (r * 0.85f).toInt() }
                CallQuality.VIVID -> {
                    val gray = (r + g + b) / 3
                    // Each channel moves away from the average by 1.4: (200, 100, 0) has gray 100
                    // and gives (240, 100, -40), and the -40 is clamped to 0 below.
                    r = (gray + (r - gray) * 1.4f).toInt(); g = (gray + (g - gray) * 1.4f).toInt(); b = (gray + (b - gray) * 1.4f).toInt()
                }
                CallQuality.GRAYSCALE -> { r = (0.299f * r + 0.587f * g + 0.114f * b).toInt(); g = r; b = r }
                CallQuality.NONE -> {}
            }
            // Clamping comes before toByte, which keeps only the low 8 bits: 300 would wrap to 44.
            rgba[i] = r.coerceIn(0, 255).toByte()
            rgba[i + 1] = g.coerceIn(0, 255).toByte()
            rgba[i + 2] = b.coerceIn(0, 255).toByte()
            i += 4
        }
        // get left the position at the end, so it is rewound before put overwrites the original
        // bytes.
        data.rewind()
        data.put(rgba)
        return true
    }

    override fun onPreEncodeVideoFrame(sourceType: Int, videoFrame: VideoFrame?) = true
    override fun onMediaPlayerVideoFrame(videoFrame: VideoFrame?, mediaPlayerId: Int) = true
    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?) = true
    override fun getVideoFrameProcessMode() = 0
    override fun getVideoFormatPreference() = 4
    override fun getRotationApplied() = false
    override fun getMirrorApplied() = false
    override fun getObservedFramePosition() = 1
}
