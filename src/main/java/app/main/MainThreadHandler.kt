package app.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

// Creates an asynchronous Handler for a Looper: Handler.createAsync on API 28+, otherwise the
// hidden async constructor, falling back to a plain Handler.
abstract class MainThreadHandler {

    companion object {
        @JvmField
        val INITIAL_STATE: Int = 0

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Built eagerly on the main looper; a failure is swallowed and the result is not kept.
            val mainDispatcher = runCatching {
                createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
            }.getOrNull()
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // Handler.createAsync exists from API 28. It is called by reflection, so a missing
            // method fails as a reflection exception instead of a link error.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            }
            val declaredConstructor: Constructor<Handler> = try {
                // Below API 28 the (Looper, Callback, boolean) constructor is hidden. Only
                // NoSuchMethodException falls back; other reflection failures propagate.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // No async constructor available: use a plain Handler.
                return Handler(looper)
            }
            // Passing true makes messages from this handler asynchronous, so sync barriers do not
            // hold them back.
            return declaredConstructor.newInstance(looper, null, true)
        }
    }
}
