/*
 * Accepts an invite on the IO dispatcher and reports the outcome through caller-owned Compose
 * state. Success passes the conversation id to onAccepted; failure stores the message. accepting
 * is only cleared here, so the caller sets it first.
 */
package app.invite

import androidx.compose.runtime.MutableState
import app.api.ApiResult2
import app.api.acceptInvite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadResultCoroutine(
    ref: String,
    refId: String,
    onAccepted: (String) -> Unit,
    accepting: MutableState<Boolean>,
    error: MutableState<String?>
) {
  val response = withContext(Dispatchers.IO) { acceptInvite(refId, ref) }
  when (response) {
    is ApiResult2.Success -> {
      accepting.value = false
      onAccepted(response.data.conversationId)
    }
    is ApiResult2.Error -> {
      accepting.value = false
      error.value = response.message
    }
  }
}
