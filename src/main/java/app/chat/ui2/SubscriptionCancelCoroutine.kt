/*
 * Shows a snackbar saying the subscription couldn't be cancelled and suspends until showSnackbar
 * returns; the scope argument is not used.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class SubscriptionCancelCoroutine(
    private val snackbarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar("Couldn't cancel subscription.")
    }
}
