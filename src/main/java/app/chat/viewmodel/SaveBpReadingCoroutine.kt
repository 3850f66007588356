/*
 * Saves a blood pressure reading through the repository and shows a success or error message for
 * the result.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.BpReading
import com.drarito.chat.data.model.Result

suspend fun ChatViewModel.saveBpReading(reading: BpReading) {
    when (val r = chatRepository.saveBpReading(reading)) {
        is Result.Success -> showError("✅ BP reading saved")
        is Result.Error   -> showError("Couldn't save reading: ${r.message}")
        // A Loading result shows nothing.
        Result.Loading    -> {}
    }
}
