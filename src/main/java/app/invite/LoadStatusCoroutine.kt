/*
 * Loads an invite preview into caller-owned Compose state, fetching on the IO dispatcher and
 * writing results after resuming on the caller's context. A reference shorter than ten characters
 * clears the preview and leaves loading and error untouched. Otherwise loading is raised and any
 * old error cleared before the fetch.
 */
package app.invite

import androidx.compose.runtime.MutableState
import app.api.ApiResult2
import app.api.InvitePreview
import app.api.getInvite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadStatusCoroutine(
    ref: String,
    refId: String,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    preview: MutableState<InvitePreview?>
) {
  // References shorter than ten characters are not looked up.
  if (ref.length < 10) {
    preview.value = null
    return
  }

  loading.value = true
  error.value = null

  val result = withContext(Dispatchers.IO) { getInvite(ref, refId) }

  when (result) {
    is ApiResult2.Success -> {
      preview.value = result.data
      loading.value = false
    }
    is ApiResult2.Error -> {
      // A failed load also drops a preview kept from an earlier successful one.
      preview.value = null
      loading.value = false
      error.value = result.message
    }
  }
}
