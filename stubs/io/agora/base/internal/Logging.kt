// Stand-in for Agora's logger (io.agora.base.internal.Logging), writing to android.util.Log.
package io.agora.base.internal

object Logging {
    @JvmStatic fun i(tag: String, message: String) { android.util.Log.i(tag, message) }
}
