/*
 * Shows a fixed confirmation snackbar, suspending until it is dismissed.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState

class FreeTrialActivator2(private val snackbarHostState: SnackbarHostState) {
    suspend fun activate() {
        snackbarHostState.showSnackbar("Free trial activated!")
    }
}
