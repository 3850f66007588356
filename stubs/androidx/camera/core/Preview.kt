// Stand-in for CameraX's preview use case (androidx.camera.core.Preview).
package androidx.camera.core

class Preview private constructor() : UseCase() {
    interface SurfaceProvider

    var surfaceProvider: SurfaceProvider? = null
        private set

    /**
     * Only stores the provider; CameraX would ask it for a surface once the preview is bound.
     */
    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    class Builder {
        fun build() = Preview()
    }
}
