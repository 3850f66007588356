/*
 * Loads consultations for chatId on the IO dispatcher and publishes them to doctorConsultations.
 * An ApiError leaves the current value untouched.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiSuccess
import app.api.FetchDoctorConsults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadListJob(private val chatId: String, private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        when (val response = withContext(Dispatchers.IO) { FetchDoctorConsults(chatId) }) {
            is ApiSuccess -> viewModel.doctorConsultations.value = response.data
            is ApiError -> {}
        }
    }
}
