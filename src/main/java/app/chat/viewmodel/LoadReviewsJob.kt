/*
 * Fetches the doctor list for chatId through ApiHelpers.onIo and stores it in doctors. An ApiError
 * leaves the list as it was.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiHelpers
import app.api.ApiSuccess
import app.api.Doctor
import app.api.FetchDoctors

class LoadReviewsJob(private val chatId: String, private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        when (val response = ApiHelpers.onIo<List<Doctor>>(FetchDoctors(chatId, null))) {
            is ApiSuccess -> {
                viewModel.doctors.value = response.data
                // Runs only on success, after doctors holds the new list.
                viewModel.cacheMarketData()
            }
            is ApiError -> {} // keep the current list
        }
    }
}
