/*
 * Runs a FAQ fetch on the IO dispatcher and writes the result into a Compose list state, holding a
 * loading flag true for the whole call.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class FetchItemsLoader(
    private val loadingState: MutableState<Boolean>,
    private val itemsState2: MutableState<List<String>>,
    private val context: Context,
) {
    suspend fun load() {
        loadingState.value = true
        val client: OkHttpClient = ApiClientConfig.httpClient
        try {
            // Only the fetch moves to IO; the state writes before and after it stay on the
            // caller's dispatcher.
            val result = withContext(Dispatchers.IO) { FetchFaqsCoroutine(context).fetchFaqs() }
            // If the fetch or this cast throws, loading is still reset before the error propagates.
            itemsState2.value = result as List<String>
        } finally {
            loadingState.value = false
        }
    }
}
