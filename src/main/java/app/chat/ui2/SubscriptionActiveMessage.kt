/*
 * Shows a "Subscription active!" snackbar and suspends until it is dismissed.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState

suspend fun subscriptionActiveMessage(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Subscription active!")
}
