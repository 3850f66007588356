// Stand-in for Agora's io.agora.base.VideoFrame: a frame and its RGBA buffer.
package io.agora.base

import java.nio.ByteBuffer

class VideoFrame(val buffer: Buffer) {
    interface Buffer {
        val width: Int
        val height: Int
    }

    class RgbaBuffer(val data: ByteBuffer, override val width: Int, override val height: Int) : Buffer
}
