package androidx.lifecycle

import android.app.Activity
import android.app.Application

/**
 * Registers [callback] for lifecycle events of the given [activity].
 */
object I_2 {
    @JvmStatic
    fun a(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
        // Activity.registerActivityLifecycleCallbacks exists only from API level 29, so callers
        // must check the SDK level first.
        activity.registerActivityLifecycleCallbacks(callback)
    }
}
