/*
 * The constructor chosen sets the mode. The activity form updates the status-bar appearance and
 * returns a NoOpDisposable. The state form stores its Int argument only when darkIcons is false.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat
import com.drarito.chat.MainActivity

class SystemBarsEffect private constructor(
    val mode: Int,
    val darkIcons: Boolean,
    val target: Any
) : Function1<Any?, Any?> {
    constructor(activity: MainActivity, darkIcons: Boolean) : this(0, darkIcons, activity)
    constructor(state: MutableState<Int?>, darkIcons: Boolean) : this(1, darkIcons, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val activity = target as MainActivity
                val window = activity.window
                // The light status-bar appearance is set to the opposite of darkIcons.
                WindowCompat.getInsetsController(window, activity.window.decorView)
                    .isAppearanceLightStatusBars = !darkIcons
                return NoOpDisposable()
            }
        }
        // Mode 1 expects an Int argument; any other type fails this cast.
        val value = p1 as Int
        if (!darkIcons) {
            (target as MutableState<Int?>).value = value
        }
        return Unit
    }
}
