/*
 * Maps the repository Result to the UI. Success shows a confirmation through showError, Error
 * passes its message with a prefix to MiscHelpers.sendMessage, and Loading does nothing.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.SugarReading
import app.chat.ui2.MiscHelpers

/**
 * Saves a blood-sugar reading via the repository and reports the outcome.
 */
internal class SugarReadingSaver(private val viewModel: ChatViewModel, private val reading: SugarReading) {
    suspend fun run() {
        when (val r = viewModel.chatRepository.saveSugarReading(reading)) {
            is com.drarito.chat.data.model.Result.Success -> viewModel.showError("✅ Blood sugar reading saved")
            is com.drarito.chat.data.model.Result.Error   -> MiscHelpers.sendMessage("Couldn't save reading: ", r.message, viewModel)
            Result.Loading                -> Unit
        }
    }
}
