// Stand-in for CameraX's camera frame (androidx.camera.core.ImageProxy and ImageInfo).
package androidx.camera.core

import android.media.Image

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
}
