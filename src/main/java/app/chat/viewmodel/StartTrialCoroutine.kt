/*
 * Starts a free trial on the IO dispatcher; success stores the converted subscription, clears the
 * "health" entry and marks the trial no longer in progress, and an error shows its message unless
 * silent.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiHelpers
import app.api.ApiSuccess
import app.api.Subscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.startTrial(
    uid: String,
    silent: Boolean = false,
    onResult: ((Boolean) -> Unit)? = null
) {
    var ok = false
    try {
        val acquire = withContext(Dispatchers.IO) {
            ApiHelpers.startTrial(uid)
        }
        when (acquire) {
            is ApiSuccess<*> -> {
                healthSubscription.value = toFeatureSubscription(acquire.data as Subscription)
                chatStore.put("health", null)
                trialInProgress.value = false
                ok = true
                if (!silent) showError("🎉 14-day free trial active — telemedicine unlocked")
            }
            is ApiError -> {
                val msg = acquire.message
                if (!silent) showError(if (msg.isBlank()) "Couldn't start trial" else msg)
                val hasExisting = healthSubscription.value != null
                // The error text is stored under "health" only when no health subscription is
                // already held.
                if (!hasExisting) chatStore.put("health", msg)
            }
        }
    } finally {
        // Runs even when the call throws, so syncing is always reset and onResult receives ok,
        // which stays false unless the call succeeded.
        setSyncing(false)
        onResult?.invoke(ok)
    }
}
