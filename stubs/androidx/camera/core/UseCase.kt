// Stand-in for CameraX (androidx.camera.core.UseCase), which is not served here. The camera is a
// device: a use case is bound or not, and frames come only from what a caller hands in.
package androidx.camera.core

abstract class UseCase {
    @Volatile var bound = false
        internal set
}
