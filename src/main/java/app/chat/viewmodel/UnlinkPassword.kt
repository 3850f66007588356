/*
 * Applies the outcome of an email-link request to the auth view model: success records newName as
 * the linked email and clears the toast; failure removes the password provider from the Firebase
 * user before showing the failure message.
 */
package app.chat.viewmodel

import app.api.AuthSuccess
import app.api.AuthOutcome
import app.api.Failure
import kotlinx.coroutines.tasks.await
import com.google.firebase.auth.FirebaseAuth

class UnlinkPassword(
    val authRequest: AuthOutcome<*>,
    val viewModel: AuthViewModel,
    val newName: String,
) {

    suspend operator fun invoke() {
        // Outcomes that are neither AuthSuccess nor Failure change nothing.
        when (val result = authRequest) {
            is AuthSuccess -> {
                viewModel.isOtpSent.value = false
                viewModel.linkedEmail.value = newName
                viewModel.setToastMessage(null)
            }
            is Failure -> {
                try {
                    // "password" is the provider id for email/password credentials.
                    FirebaseAuth.getInstance().currentUser?.unlink("password")?.await()
                } catch (unlinkError: Exception) {
                    // If unlink fails we still show the original link error.
                }
                viewModel.isOtpSent.value = false
                viewModel.setToastMessage(result.message)
            }
        }
    }
}
