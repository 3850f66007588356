/*
 * Shows message in the snackbar host, suspending until it is dismissed.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState

private suspend fun showSnackbarMessage(snackbarHostState: SnackbarHostState, message: String) {
    snackbarHostState.showSnackbar(message)
}
