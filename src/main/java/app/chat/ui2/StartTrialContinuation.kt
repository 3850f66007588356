/*
 * Suspending block that reports a failed trial start in a snackbar; it stays suspended inside
 * showSnackbar until the snackbar is dismissed or times out.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class StartTrialContinuation(
    val snackbarHostState: SnackbarHostState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar("Couldn't start trial.")
    }
}
