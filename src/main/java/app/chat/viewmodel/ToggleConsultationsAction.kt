/*
 * Runs DoctorAvailabilityRequest on the IO dispatcher. On success it stores the returned flag in
 * doctorSlot and shows a matching notice. An API error only shows its message.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiSuccess
import app.api.DoctorAvailabilityRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ToggleConsultationsAction(userId: String,viewModel: ChatViewModel, isAccepting: Boolean) {
    when (val result = withContext(Dispatchers.IO) {
        DoctorAvailabilityRequest(userId = userId, isAccepting = isAccepting)
    }) {
        is ApiSuccess -> {
            // With a null doctorSlot, copy is skipped and the slot stays null.
            viewModel.doctorSlot.value = viewModel.doctorSlot.value?.copy(isAccepting = result.value)
            viewModel.showError(
                if (result.value) "You're taking consultations again 🩺" else "Consultations paused"
            )
        }
        is ApiError -> viewModel.showError(result.message)
    }
}
