package app.chat.viewmodel

import android.util.Log

/** Logs a failure that the user need not see: [prefix] and [message] under [tag]. */
object Logger2 {
    fun log(prefix: String, message: String?, tag: String) {
        Log.w(tag, prefix + message)
    }
}
