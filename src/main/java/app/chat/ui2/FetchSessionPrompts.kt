/*
 * Starts a face KYC session through initFaceKyc and stores its session id and prompt list in
 * Compose state. On success it moves to step 0; otherwise it sets errorState. loadingFlag stays
 * raised for the duration of the call.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.StringResources
import app.chat.firebase.BackendClient

class FetchSessionPrompts(
    private val promptRepo: BackendClient,
    private val enabledState: MutableState<Boolean>,
    private val sessionIdState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val loadingFlag: MutableState<Boolean>,
    private val promptsState: MutableState<List<String>>,
    private val stepState: MutableState<Int>
) {
    suspend fun run() {
        // Skipped when disabled, or when a session id or an error already exists, so an error must
        // be cleared before a retry.
        if (!enabledState.value) return
        if (sessionIdState.value != null) return
        if (errorState.value != null) return
        loadingFlag.value = true
        try {
            val json = promptRepo.initFaceKyc()
            // A missing session_id is stored as "". That value is non-null, so it blocks later
            // runs at the second guard, even though the check below treats it as a failure.
            sessionIdState.value = json.optString("session_id", "")
            promptsState.value = try {
                val arr = json.optJSONArray("prompts")
                val indices = 0 until (arr?.length() ?: 0)
                val mapped = indices.map { index -> arr!!.getString(index) }
                mapped
            } catch (_: Exception) {
                emptyList<String>()
            }
            val sessionId = sessionIdState.value
            if (sessionId != null && !sessionId.isEmpty() && promptsState.value.isNotEmpty()) {
                stepState.value = 0
            } else {
                errorState.value = StringResources.getString("face_error_generic")
            }
        } catch (e: Exception) {
            errorState.value = e.message ?: StringResources.getString("face_error_generic")
        } finally {
            loadingFlag.value = false
        }
    }
}
