/*
 * Runs the shop discovery call off the main thread, publishes the shop list on success, then
 * caches market data.
 */
package app.chat.viewmodel

import app.api.ApiErrorResult
import app.api.ItemsSuccess
import app.api.MiniShop
import app.api.ShopDiscoverCall
import app.chat.ui2.MiscHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load shops for the shop tab. Errors are only shown when not [silent].
 */
internal class LoadShops(
    private val viewModel: ChatViewModel,
    private val query: String?,
    private val silent: Boolean,
) {
    suspend fun run() {
        // The call object is cast to a suspend block and run on the IO dispatcher, so run suspends
        // until the request finishes; other result types fall through silently.
        when (val result = withContext(Dispatchers.IO, ShopDiscoverCall(query, null) as suspend CoroutineScope.() -> Any?)) {
            is ItemsSuccess -> {
                // The new list replaces the previous value instead of merging; cacheMarketData
                // runs after this assignment.
                viewModel.discoverShops.value = result.data as List<MiniShop>
                viewModel.cacheMarketData()
            }
            is ApiErrorResult ->
                if (!silent) MiscHelpers.sendMessage("Couldn't load shops: ", result.message, viewModel)
        }
    }
}
