package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Asks the backend at [endpoint] to restart the "backend1" service. The returned
 * `output` text (or a generic confirmation) is shown in the status card and a
 * confirmation snackbar is shown on [repository]; on failure the error message
 * is shown instead.
 */
internal class RestartBackendAction(
    private val repository: SnackbarHostState,
    private val restartingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val outputState: MutableState<String?>,
    private val endpoint: String
) {
    suspend operator fun invoke() {
        // Progress flag and message are set first, and old output is cleared so a previous result
        // is not shown during the restart.
        restartingState.value = true
        messageState.value = "restart backend1"
        outputState.value = null
        try {
            val request = JSONObject().put("service", "backend1")
            // The request runs on the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                DockerRestartRequest(endpoint, request).execute()
            }
            val msg = response.optString("output", "")
            // A blank or absent "output" is replaced with a fixed confirmation.
            outputState.value = msg.ifBlank { "Backend1 restarted" }
            // The snackbar message is shown only on success.
            repository.showSnackbar("Backend1 restarted")
        } catch (e: CancellationException) {
            restartingState.value = false
            throw e
        } catch (e: Exception) {
            outputState.value = "Error: ${e.message}"
        }
        // Reached after both success and a caught exception, which clears the progress flag.
        restartingState.value = false
    }
}
