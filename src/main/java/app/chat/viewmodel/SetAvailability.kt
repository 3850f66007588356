/*
 * Sends the doctor's availability to chatRepository and reports the outcome: a confirmation
 * matching the requested state on success, the error message on failure, and nothing for any other
 * result.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

class SetAvailability(
    private val viewModel: ChatViewModel,
    private val available: Boolean
) {
    suspend fun run() {
        when (val res = viewModel.chatRepository.setDoctorAvailability(available)) {
            is com.drarito.chat.data.model.Result.Success -> viewModel.showError(
                if (available) "You're now available for consultations" else "You're now offline"
            )
            is com.drarito.chat.data.model.Result.Error -> MiscHelpers.sendMessage("Couldn't update: ", res.message, viewModel)
            else -> {}
        }
    }
}
