/*
 * Returns the held SurfaceView for every kind and ignores the Context it is given.
 */
package app.chat.ui2

import android.content.Context
import android.view.SurfaceView
import android.view.View

class ViewSurfaceProvider(val surfaceView: SurfaceView, private val kind: Int) : (Context) -> View {
    override fun invoke(context: Context): View {
        return when (kind) {
            0 -> surfaceView
            else -> surfaceView
        }
    }
}
