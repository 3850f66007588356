package app.chat.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.emoji.FeatureTips
import kotlinx.coroutines.delay

/**
 * Shows a feature tip now and then by writing its index into `tipIndex`. A negative value means no
 * tip is showing.
 */
class FeatureTipLoop(
    private val context: Context,
    private val session: G3.I_2,
    private val tipIndex: MutableState<Int>,
) {
    suspend fun run() {
        try {
        while (true) {
            delay(java.util.concurrent.TimeUnit.MINUTES.toMillis(2))
            val prefs = context.getSharedPreferences("drarito_prefs", Context.MODE_PRIVATE)
            val tips = FeatureTips.tips
            val lastShownAt = prefs.getLong("feature_tip_last_shown_at", 0L)
            // No new tip while one is showing, or within an hour of the last one. The index wraps:
            // a stored -1 gives 0, and with 5 tips, 4 gives 0.
            val nextIndex = when {
                tipIndex.value >= 0 -> -1
                System.currentTimeMillis() - lastShownAt < java.util.concurrent.TimeUnit.HOURS.toMillis(1) -> -1
                else -> (prefs.getInt("feature_tip_index", -1) + 1) % tips.size
            }
            if (nextIndex >= 0) {
                val currentRoute = run {
                    val entry = session.g()
                    // The route is lowercased before it is matched against the list.
                    entry?.X?.lowercase()
                }
                // With no route, nothing is shown or saved, so the next tick tries again.
                if (currentRoute != null) {
                    val suppressedRoutes = listOf(
                        "conversation", "livereel", "livesetup",
                        "status", "group", "activecall",
                        "incomingcall", "incomingvideocall",
                        "login", "profile_setup",
                    )
                    val onQuietScreen = suppressedRoutes.any { y8.n_2.o(currentRoute, it, false) }
                    if (!onQuietScreen) {
                        // The time and index are saved only when a tip is shown, so a skipped tip
                        // is offered again.
                        tipIndex.value = nextIndex
                        prefs.edit()
                            .putLong("feature_tip_last_shown_at", System.currentTimeMillis())
                            .putInt("feature_tip_index", nextIndex)
                            .apply()
                    }
                }
            }
        }
        } catch (e: Exception) {
            // An empty tip list (division by zero) or cancellation during the delay ends up here
            // and stops the loop.
            Log.e("OrbitApp", "feature-tip loop stopped", e)
        }
    }
}
