/*
 * Suspends while the snackbar host shows a fixed confirmation and ignores the snackbar's result.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState

suspend fun FreeTrialActivator(snackbar: SnackbarHostState) {
    snackbar.showSnackbar("Free trial activated!")
}
