/*
 * After a debounce delay, sets loading, clears the error and starts the search with a kind 0
 * ResultCallback that later fills results or error.
 */
package app.emoji

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun SearchDebounceJob(
    search: (String, ResultCallback) -> Unit,
    query: MutableState<String>,
    loading: MutableState<Boolean>,
    error: MutableState<String>,
    results: MutableState<Any?>
): Unit {
    // A blank query runs at once; cancelling the coroutine during the 300 ms wait keeps the search
    // from starting, and query.value is read afterwards, so the latest text is used.
    delay(if (query.value.isBlank()) 0L else 300L)
    loading.value = true
    error.value = ""
    search(query.value, ResultCallback(loading, results, error))
}
