// Stand-in for Agora's io.agora.rtc2.video.VideoCanvas: a view bound to a user's video.
package io.agora.rtc2.video

import android.view.View

class VideoCanvas(@JvmField val view: View?, @JvmField val renderMode: Int, @JvmField val uid: Int) {
    companion object {
        const val RENDER_MODE_HIDDEN = 1
    }
}
