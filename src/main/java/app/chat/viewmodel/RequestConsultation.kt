/*
 * Requests a consultation through callRepo and passes the returned id to onResult, or reports the
 * failure with the exception's message.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

class RequestConsultation(
    private val viewModel: ChatViewModel,
    private val category: String,
    private val detail: String,
    private val onResult: (String) -> Unit
) {
    suspend fun run() {
        // balanceCents stays true during the request and is reset after it, whether it succeeded
        // or failed.
        viewModel.balanceCents.value = true
        try {
            val id = viewModel.callRepo.requestConsultation(category, detail)
            onResult.invoke(id)
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Couldn't request a consultation: ", e.message, viewModel)
        }
        viewModel.balanceCents.value = false
    }
}
