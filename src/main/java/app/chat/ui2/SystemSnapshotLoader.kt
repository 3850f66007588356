/*
 * Requests the system support snapshot with a GET and reports loading, error and result through
 * three Compose states.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class SystemSnapshotLoader(
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val snapshotState: MutableState<JSONObject?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        // Clearing the error first keeps an earlier failure from showing during the new request.
        errorState.value = null
        try {
            val json = fetchHealthSnapshot(
                context,
                "https://api.service.example",
                "/wallet/admin/support/system",
                "GET",
                null
            )
            snapshotState.value = json as JSONObject
        } catch (e: Exception) {
            // On failure the previous snapshot stays, and the message or fallback text is shown
            // instead.
            errorState.value = e.message ?: "System snapshot failed"
        } finally {
            loadingState.value = false
        }
    }
}
