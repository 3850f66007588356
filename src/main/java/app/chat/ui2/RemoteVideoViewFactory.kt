/*
 * Builds the container view for one remote participant's video in a call, as a factory that takes
 * a Context and returns a ViewGroup. Both branches wrap a surface from the call manager in a
 * FrameLayout. They differ only in how the remote stream is bound to that surface.
 */
package app.chat.ui2

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.chat.viewmodel.ChatViewModel
import io.agora.rtc2.video.VideoCanvas

class RemoteVideoViewFactory(
    private val viewModel: ChatViewModel,
    private val uid: Int,
    private val index: Int
) : (Context) -> ViewGroup {
    /**
     * Index 0 uses the call manager's own setupRemoteVideo. Any other index builds an Agora
     * VideoCanvas directly on the engine.
     */
    override fun invoke(context: Context): ViewGroup = when (index) {
        0 -> {
            FrameLayout(context).apply {
                val surfaceView = viewModel.callManager.createSurfaceView(context)
                // If no surface could be created, an empty FrameLayout is returned and no stream
                // is bound.
                if (surfaceView != null) {
                    addView(surfaceView)
                    viewModel.callManager.setupRemoteVideo(surfaceView, uid)
                }
            }
        }
        else -> {
            FrameLayout(context).apply {
                val surfaceView = viewModel.callManager.createSurfaceView(context)
                if (surfaceView != null) {
                    addView(surfaceView)
                    // If the engine is null, the call is skipped, leaving the surface attached but
                    // blank. RENDER_MODE_HIDDEN scales the video to fill the view and crops the
                    // overflow.
                    viewModel.callManager.engine?.setupRemoteVideo(
                        VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid)
                    )
                }
            }
        }
    }
}
