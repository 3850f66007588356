package app.chat.ui

import android.content.Context
import android.util.Log
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the biometric-lock setting and raises the one-time nudge when the lock is off
 * and the nudge has not been shown yet.
 */
class BiometricLockCheck(
    @JvmField val viewModel: ChatViewModel,
    @JvmField val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val prefs = context.getSharedPreferences("drarito_prefs", 0)
            // The default is true, so the nudge can fire only when the setting was explicitly
            // stored as false.
            viewModel.biometricLockEnabled.value = prefs.getBoolean("biometric_lock_enabled", true)
            val shown = prefs.getBoolean("biometric_nudge_shown", false)
            if (!viewModel.biometricLockEnabled.value && !shown) {
                viewModel.groupMembersLive.value = true
            }
        } catch (e: Exception) {
            Log.e("ChatlyApp", "LaunchedEffect failed", e)
        }
    }
}
