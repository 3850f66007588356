package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiSuccess
import app.api.FetchDoctors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadReviewsJob(private val chatId: String, private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        when (val response = withContext(Dispatchers.IO) { FetchDoctors(chatId) }) {
            is ApiSuccess -> {
                // The market cache is written only after a successful fetch, so an error keeps
                // both the list and the cache.
                viewModel.killedDoctors.value = response.data
                viewModel.cacheMarketData()
            }
            is ApiError -> {} // keep the current list
        }
    }
}
