/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body, so a subclass overrides
 * only the events it needs; h_2 is abstract and cannot be created directly.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Convenience adapter: provides no-op defaults for all
 * [Application.ActivityLifecycleCallbacks] methods.
 */
abstract class h_2 : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    /**
     * Writes nothing into outState, so nothing extra is saved for a later restore.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
