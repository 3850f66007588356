/*
 * Shows id as a snackbar message on the given SnackbarHostState, suspending until the snackbar is
 * dismissed.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState

suspend fun repositoryQueryCoroutine(repository: SnackbarHostState, id: String) {
    repository.showSnackbar(id)
}
