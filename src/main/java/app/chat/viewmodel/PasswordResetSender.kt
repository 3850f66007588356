/*
 * Sends a Firebase password reset email and reports the outcome on the auth view model: the
 * address goes to sentEmail on success, a message goes to errorMessage on failure, and isLoading
 * is cleared on both paths.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.auth.FirebaseAuth

internal class PasswordResetSender(
    private val email: String,
    private val viewModel: AuthViewModel
) {
    suspend fun send() {
        try {
            FirebaseAuth.getInstance().sendPasswordResetEmail(email).await()
            viewModel.sentEmail.value = email
            viewModel.isLoading = false
        } catch (e: Exception) {
            viewModel.isLoading = false
            // Matches the exception text case-insensitively, and the first match wins; otherwise
            // the raw message or a generic fallback is shown.
            viewModel.errorMessage.value = when {
                e.message?.contains("badly formatted", ignoreCase = true) == true ->
                    "Enter a valid email address"
                e.message?.contains("network", ignoreCase = true) == true ->
                    "Network error — check your connection and try again"
                e.message?.contains("too many attempts", ignoreCase = true) == true ->
                    "Too many attempts — wait a minute and try again"
                else -> e.message ?: "Something went wrong — try again"
            }
        }
    }
}
