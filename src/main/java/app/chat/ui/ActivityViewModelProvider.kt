/*
 * A zero-argument callback whose result depends on mode; the view model lookup uses the activity's
 * own store, factory and creation extras, so repeated calls share one instance per store.
 */
package app.chat.ui

import androidx.lifecycle.ViewModelProvider
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity

/**
 * Mode 0 resolves the activity's [ChatViewModel]; modes 1 and 2 clear one of the activity's states.
 */
class ActivityViewModelProvider(
    val activity: MainActivity,
    val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[ChatViewModel::class]
        1 -> {
            activity.callIdState.value = null
            Unit
        }
        else -> {
            // Every mode besides 0 and 1 lands here.
            activity.conversationIdState.value = null
            Unit
        }
    }
}
