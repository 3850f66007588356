/*
 * Runs a build-and-up command off the main thread and mirrors its progress into Compose states:
 * the running flag, an output label and a status line. A snackbar is shown only after a result
 * arrives.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class BuildUpJob(
    private val repository: SnackbarHostState,
    private val runningState: MutableState<Boolean>,
    private val outputState: MutableState<String>,
    private val statusState: MutableState<String?>,
    private val command: String,
) {
    suspend fun run() {
        runningState.value = true
        outputState.value = "up --build"
        statusState.value = null
        try {
            // The command runs on the IO dispatcher. A result that is not a JSONObject throws
            // ClassCastException, which the Exception branch reports as status.
            val result: JSONObject = withContext(Dispatchers.IO) {
                WalletDockerRebuild(command)(this) as JSONObject
            }
            val output = result.optString("output", "")
            // A blank output falls back to the error field, or to Done when that field is absent.
            statusState.value = if (output.isBlank()) result.optString("error", "Done") else output
            repository.showSnackbar("Build & Up complete")
        } catch (e: CancellationException) {
            // The flag is cleared before rethrowing, so a cancelled job is not left shown as
            // running.
            runningState.value = false
            throw e
        } catch (e: Exception) {
            statusState.value = "Error: ${e.message}"
        }
        runningState.value = false
    }
}
