/*
 * Suspend block showing a fixed invalid-amount snackbar; showSnackbar suspends until that snackbar
 * is dismissed.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class AmountValidationTask(private val messageHost: SnackbarHostState) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(scope: CoroutineScope) {
    messageHost.showSnackbar("Please enter a valid positive amount")
}
}
