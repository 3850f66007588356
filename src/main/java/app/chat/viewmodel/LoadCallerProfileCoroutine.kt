/*
 * Fetches the mini shop of the target for the current uid on the IO dispatcher and stores it in
 * myShop. On success it also caches market data; an error clears myShop to null.
 */
package app.chat.viewmodel

import app.api.ApiErrorResult
import app.api.ItemsSuccess
import app.api.MiniShop
import app.api.MiniShopFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the mini shop of [targetId] as seen by the current user. */
suspend fun loadCallerProfile(viewModel: ChatViewModel, targetId: String) {
    val uid = viewModel.getCurrentUid2()
    val r = withContext(Dispatchers.IO) { MiniShopFetcher.fetchProfile(uid, targetId) }
    when (r) {
        is ItemsSuccess -> { viewModel.myShop.value = r.data as MiniShop; ChatViewModel.cacheMarketData(viewModel) }
        is ApiErrorResult -> viewModel.myShop.value = null
    }
}
