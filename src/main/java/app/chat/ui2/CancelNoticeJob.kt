/*
 * Shows one snackbar saying a cancellation took effect but access lasts until the period ends; run
 * suspends until the snackbar is dismissed.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState

class CancelNoticeJob(
    private val snackbarHostState: SnackbarHostState
) {
    suspend fun run() {
        snackbarHostState.showSnackbar("Cancelled — access continues until the period ends")
    }
}
