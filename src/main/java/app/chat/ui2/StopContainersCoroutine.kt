/*
 * Runs the stop command on the IO dispatcher and reports the result through shared state and a
 * snackbar. busy stays true for the whole run, including while showSnackbar suspends until the
 * snackbar is dismissed. direction is set to "down" and the previous output is cleared before the
 * command starts.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stops the containers, shows the command output and a snackbar. */
class StopContainersCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val busy: MutableState<Boolean>,
    private val direction: MutableState<String>,
    private val output: MutableState<String?>,
    private val command: String,
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        busy.value = true
        direction.value = "down"
        output.value = null
        try {
            val r = withContext(Dispatchers.IO) { dockerDownSuspend(command) }
            // For example, an empty output with error "x" shows "x", and a result with neither key
            // shows "Done".
            val out = r.optString("output", "")
            // Fall back to the error text when the command printed nothing
            output.value = if (out.isBlank()) r.optString("error", "Done") else out
            snackbarHostState.showSnackbar("Containers stopped")
        } catch (e: CancellationException) {
            // The final reset would be skipped when the exception is rethrown, so busy is cleared
            // here first.
            busy.value = false
            throw e
        } catch (e: Exception) {
            output.value = "Error: ${e.message}"
        }
        // Other exceptions are caught above, so this line runs after both success and ordinary
        // failure.
        busy.value = false
    }
}
