/*
 * Resets the doctor status through the repository, showing a confirmation on success and the error
 * message on failure.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

suspend fun ChatViewModel.withdrawAction() {
    when (val r = chatRepository.resetDoctorStatus()) {
        is Result.Success -> showError("Application withdrawn")
        is Result.Error -> MiscHelpers.sendMessage("Couldn't withdraw: ", r.message, this)
        else -> {}
    }
}
