/*
 * Shows a fixed snackbar asking for a valid positive amount when invoked.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState

internal class AmountErrorTask(val messageSink: SnackbarHostState) {
    suspend operator fun invoke() {
        messageSink.showSnackbar("Please enter a valid positive amount")
    }
}
