/*
 * Sends a new wallet PIN to the server as a JSON POST, then sets pinState to true and shows a
 * confirmation; if any step throws, the exception's message is shown instead.
 */
package app.chat.viewmodel

import org.json.JSONObject

internal suspend fun setWalletPinJob(
    viewModel: ChatViewModel,
    currentPin: String,
    newPin: String
) {
    try {
        // Sets the PIN on the server; the current PIN is sent only once a PIN exists.
        val payload = org.json.JSONObject().apply {
            put("new_pin", newPin)
            if (viewModel.pinState.value == true) {
                put("current_pin", currentPin)
            }
        }
        viewModel.callRepo.requestJson(
            path   = "/wallet/pin/set",
            method = "POST",
            body   = payload
        )
        // From here on pinState stays true, so every later call also sends current_pin along with
        // the new one.
        viewModel.pinState.value = true
        viewModel.showError("✅ Wallet PIN updated")
    } catch (e: Exception) {
        viewModel.showError(
            "PIN saved on this phone, but the server didn't accept it: " +
                (e.message ?: "check your connection")
        )
    }
}
