/*
 * Submits the result and timestamp to the backend and passes the returned face_token to name and
 * onSuccess. A failure resets place to 0 and paid to null and posts a toast, and locked is cleared
 * on every path.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.firebase.BackendClient
import app.chat.StringResources

internal suspend fun faceTokenUploadCoroutine(repository: BackendClient, result: String, at: String, onSuccess: (String) -> Unit, name: MutableState<String?>, place: MutableState<Int>, paid: MutableState<Any?>, toast: MutableState<String?>, locked: MutableState<Boolean>) {
    try {
        val r = repository.submitFaceKyc(result, at)
        val tk = r.optString("face_token", "")
        // A blank or missing token counts as failure, the same as a thrown exception.
        if (tk.isNotBlank()) { name.value = tk; onSuccess(tk) } else { place.value = 0; paid.value = null; toast.value = StringResources.get("face_error_generic") }
    } catch (e: Exception) { place.value = 0; paid.value = null; toast.value = e.message ?: StringResources.get("face_error_generic") } finally { locked.value = false }
}
