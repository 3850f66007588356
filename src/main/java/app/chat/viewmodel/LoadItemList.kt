/*
 * Loads health goals for an optional category on the IO dispatcher.
 */
package app.chat.viewmodel

import app.api.ApiHelpers
import app.api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ChatViewModel.loadItemList(categoryId: String?, silent: Boolean) {
        val result = withContext(Dispatchers.IO) { ApiHelpers.httpClient.fetchGoals(categoryId) }
        // Success stores the goals, clears statusMessage and caches market data; errors show only
        // when silent is false.
        when (result) {
            is ApiResult.Success -> { healthGoals.value = result.data; statusMessage.value = null; cacheMarketData() }
            is ApiResult.Error -> if (!silent) statusMessage.value = result.message
        }
    }
