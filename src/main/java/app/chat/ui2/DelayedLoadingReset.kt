/*
 * Sets the offline flag while the client prefetches, then clears it 600 ms later even if the
 * prefetch threw.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.firebase.ApiClient
import kotlinx.coroutines.delay

suspend fun delayedLoadingReset(
    apiClient: ApiClient,
    isOffline: MutableState<Boolean>
) {
    isOffline.value = true
    try {
        apiClient.prefetch()
    } catch (_: Exception) {
    }
    delay(600)
    isOffline.value = false
}
