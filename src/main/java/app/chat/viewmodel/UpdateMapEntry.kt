package app.chat.viewmodel

import app.api.ErrorResponse
import app.api.GroupBuyFetcher
import app.api.RedPacketSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch the entry for [key] and cache the result in `paymentsByBuyId`. Errors are
 * ignored.
 */
internal class UpdateMapEntry(
    private val value: String,
    internal val viewModel: ChatViewModel,
    internal val key: String,
) {
    suspend fun run() {
        // A success adds or replaces the entry for key in a new map; errors leave the map
        // unchanged.
        when (val result = withContext(Dispatchers.IO, GroupBuyFetcher(key, value))) {
            is ErrorResponse -> {}
            is RedPacketSuccess -> viewModel.paymentsByBuyId.value = viewModel.paymentsByBuyId.value + (key to result.data)
        }
    }
}
