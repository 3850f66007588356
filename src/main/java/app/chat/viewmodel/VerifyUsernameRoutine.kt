/*
 * Verifies the PIN for the username through the call repository and reports to the callback: true
 * with null on success, or false with the exception's message for any exception.
 */
package app.chat.viewmodel

import app.chat.firebase.ChatDataException
import app.chat.firebase.ChatStateException
import app.chat.ui2.ActionResultHandler

class VerifyUsernameRoutine(
    private val viewModel: ChatViewModel,
    private val username: String,
    private val callback: ActionResultHandler
) {
    suspend fun run() {
        try {
            viewModel.callRepo.verifyPin(username)
            // This is reached only if verifyPin returns without throwing.
            callback(true, null)
        } catch (e: ChatDataException) {
            callback(false, e.message)
        } catch (e: ChatStateException) {
            callback(false, e.message)
        } catch (e: Exception) {
            // Any other error: verification could not be completed, so report failure
            callback(false, e.message)
        }
    }
}
