// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider: binds use cases to a
// lifecycle (unbound again when it is destroyed); there is no camera behind them.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {

    val boundUseCases = mutableListOf<UseCase>()

    /**
     * The selector is ignored and nothing is returned; CameraX picks a camera with it and returns
     * that Camera.
     */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase) {
        check(owner.lifecycle.currentState != Lifecycle.State.DESTROYED) { "lifecycle is destroyed" }
        useCases.forEach { it.bound = true }
        boundUseCases += useCases
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = unbind(*useCases)
        })
    }

    fun unbind(vararg useCases: UseCase) {
        useCases.forEach { it.bound = false }
        boundUseCases -= useCases.toSet()
    }

    fun unbindAll() = unbind(*boundUseCases.toTypedArray())

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            Futures.immediateFuture(instance)
    }
}
