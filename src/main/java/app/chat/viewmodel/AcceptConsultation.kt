/*
 * Accepts a consultation through the callConsultation cloud function "acceptConsultation", passing
 * the id. The muted flag is held true while the call runs, and failures are reported through
 * MiscHelpers.sendMessage.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

internal suspend fun AcceptConsultation(viewModel: ChatViewModel, str: String) {
        viewModel.setMuted(true)
        try {
            viewModel.callRepo.callCloudFunction("acceptConsultation", hashMapOf("consultationId" to str))
        } catch (exception: Exception) {
            MiscHelpers.sendMessage("Couldn't accept: ", exception.message, viewModel)
        }
        viewModel.setMuted(false)
    }
